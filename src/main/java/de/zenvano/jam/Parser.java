package de.zenvano.jam;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A parser than reads a programm listing and stores all instructions there.
 */
public class Parser
{
    private LineNumberReader reader;
    private Vector/*<Instruction>*/ instructions;
    private Vector/*<SyntaxErrorException>*/ syntaxErrors;
    /**
     * Maps instruction number to the offset in the listing of the line holding it.
     */
    private Hashtable/*<Integer, Integer>*/ instrPosMapping;

    /**
     * Constructs the parser with the programm listing as a reader.
     * @param reader The programm listing.
     */
    public Parser(Reader reader)
    {
        this.reader = new LineNumberReader(reader);
    }

    /**
     * Numbers may appear in any order. The vector grows to instrNum + 1 and pads with nulls.
     * Filling a null slot is allowed, but redefining a set one is a syntax error.
     */
    private void setInstruction(int instrNum, Instruction instr)
        throws SyntaxErrorException
    {
        if (instructions.size() > instrNum)
        {
            try
            {
                if (instructions.get(instrNum) != null)
                    throw new SyntaxErrorException(0,
                        "Instruction " + instrNum + " redefined.");
            }
            catch(IndexOutOfBoundsException exc)
            {
            }
        }
        else
            instructions.setSize(instrNum + 1);
        instructions.set(instrNum, instr);
    }

    // the method assumes the input string to be trimmed and upper case
    //
    // returns the instruction number or throws an exception
    private int parseInstruction(String line, int colOffset)
        throws SyntaxErrorException
    {
        int i;

        // Reads the leading digit run. For "12 R1 <- R1 + 1", i ends at 2 and instrNum is 12.
        for (i = 0; i < line.length() && Character.isDigit(line.charAt(i)); i ++);

        if (i == 0)
            throw new SyntaxErrorException(colOffset + 0, "Instruction number expected.");
        int instrNum;
        try
        {
            // A digit run too long for int fails here and is reported the same as a missing
            // number.
            instrNum = Integer.parseInt(line.substring(0, i));
        }
        catch (NumberFormatException nfe)
        {
            throw new SyntaxErrorException(colOffset + 0, "Instruction number expected.");
        }
        if (instrNum < 0)
            throw new SyntaxErrorException(colOffset + 0, "Instruction number must be positive.");

        for (; i < line.length() && Character.isWhitespace(line.charAt(i)); i ++);
        if (i >= line.length())
            throw new SyntaxErrorException(colOffset + i, "Instruction expected.");
        // Columns passed on include colOffset, so nested errors point into the original line.
        Instruction instr = Instruction.parseInstruction(line.substring(i), colOffset + i);
        setInstruction(instrNum, instr);
        return instrNum;
    }

    /**
     * Parses the program listing. The resulting instructions can be retrieved
     * by getInstructions() if no syntax errors occured and by getSyntaxErrors()
     * in case there were syntax errors.
     * @return true if there were no syntax errors, else false.
     */
    public boolean parse()
    {
        // Results are reset on each call, but the reader is not. A second call only sees the lines
        // not yet read.
        instructions = new Vector();
        syntaxErrors = new Vector();
        instrPosMapping = new Hashtable();
        String line, origLine;
        int absChars = 0;

        while (true)
        {
            try
            {
                origLine = line = reader.readLine();
            }
            catch (IOException ioe)
            {
                // A read failure ends the input and is recorded as an error, so parse() fails.
                syntaxErrors.add(new SyntaxErrorException(reader.getLineNumber() + 1, absChars, "",
                    new SyntaxErrorException(1, "Read error: " + ioe.getMessage())));
                line = null;
                break;
            }
            if (line == null)
                break;

            // Both '#' and '//' start a comment that runs to the end of the line. Comments are cut
            // before the blank check, so a comment-only line counts as empty.
            int commentPos = line.indexOf('#');
            if (commentPos >= 0)
                line = line.substring(0, commentPos);
            commentPos = line.indexOf("//");
            if (commentPos >= 0)
                line = line.substring(0, commentPos);
            int origLinePos;
            // origLinePos counts leading whitespace. Plus one, it becomes the 1-based column of
            // the instruction number.
            for (origLinePos = 0; origLinePos < line.length() && Character.isWhitespace(line.charAt(origLinePos)); origLinePos ++);

            if (origLinePos >= line.length())
            {
                // absChars is the start offset of the next line. It counts one character per line
                // break, matching the single '\n' that HighlightedDocument stores.
                absChars += origLine.length() + 1;
                continue; // empty line
            }

            line = line.substring(origLinePos).trim().toUpperCase();
            try
            {
                // For "  5 STOP", origLinePos is 2 and the number sits at column 3.
                int instNum = parseInstruction(line, origLinePos + 1);
                // Only lines that parsed without error are mapped.
                instrPosMapping.put(new Integer(instNum), new Integer(absChars));
            }
            catch(SyntaxErrorException see)
            {
                // Records the line number, line start and original text. The absolute position
                // becomes absChars + column - 1.
                syntaxErrors.add(new SyntaxErrorException(reader.getLineNumber(),
                    absChars, origLine, see));
            }
            absChars += origLine.length() + 1;
        }

        // Every line is parsed, so all errors are collected, not just the first.
        if (syntaxErrors.size() > 0)
            return false;
        return true;
    }

    /**
     * @return the syntax error list (on the first instruction in a line where
     * an error occured is stored).
     */
    public List getSyntaxErrors()
    {
        return syntaxErrors;
    }

    /**
     * @return the mapping of instruction numbers to the character position
     * in the programm listing where the respective instruction starts.
     * The instruction numbers and character positions are Integer objects.
     * Only the instructions for which no syntax error occured are included
     * in the mapping.
     */
    public Map getInstrPosMapping()
    {
        return instrPosMapping;
    }

    /**
     * @return the instructions that have been parsed. The returned array
     * is not directly related to the internal instruction vector and
     * changes to the elements will not have any effect on future calls to
     * this function. If there was a syntax error during the parsing,
     * the result will be undefined.
     */
    public Instruction[] getInstructions()
    {
        return (Instruction[])instructions.toArray(new Instruction[0]);
    }
}
