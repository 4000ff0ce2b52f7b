package de.zenvano.jam;

/**
 * Means that there was a syntax error in a processed string.
 */
public class SyntaxErrorException extends Exception
{
    private int lineNum;
    private int column;
    private int absCharPos;
    private String line;
    private String description;

    /**
     * Constructor for instruction level.
     * @param column The column at which the error occured.
     * @param description Short textual description of the error.
     */
    public SyntaxErrorException(int column, String description)
    {
        // -1 marks that line number and absolute position are unknown at instruction level.
        lineNum = -1;
        line = null;
        // Columns are 1-based, so anything lower is raised to 1.
        if (column < 1)
            column = 1;
        this.column = column;
        absCharPos = -1;
        this.description = description;
    }

    /**
     * Constructor to be used on line level.
     * @param lineNum The line number.
     * @param absCharPos Absolute character position form the start of the
     *                   file.
     * @param see The SyntaxErrorException thrown by the instruction
     *            parser.
     */
    public SyntaxErrorException(int lineNum, int absCharPos, SyntaxErrorException see)
    {
        this.lineNum = lineNum;
        // Column is 1-based, so one is subtracted to get an offset.
        this.absCharPos = absCharPos + see.column - 1;
        line = null;
        column = see.column;
        description = see.description;
    }

    /**
     * Constructor to be used on file level.
     * @param lineNum The line number.
     * @param absCharPos Absolute character position form the start of the
     *                   file.
     * @param line The line of code that contains the syntax error.
     * @param see The SyntaxErrorException thrown by the instruction
     *            parser.
     */
    public SyntaxErrorException(int lineNum, int absCharPos, String line,
        SyntaxErrorException see)
    {
        this.lineNum = lineNum;
        // Column is 1-based, so one is subtracted to get an offset. A line starting at offset 100
        // with an error in column 3 gives 102.
        this.absCharPos = absCharPos + see.column - 1;
        this.line = line;
        column = see.column;
        description = see.description;
    }

    /** @return the number of the line where the error occured. */
    public int getLine()
    {
        return lineNum;
    }

    /** @return the column where the error occured. */
    public int getColumn()
    {
        return column;
    }

    /** @return the absolute character position in the file. */
    public int getAbsCharPos()
    {
        return absCharPos;
    }

    /** @return the error description. */
    public String getDescription()
    {
        return description;
    }

    /** @return a long string version of the exception. */
    public String toString()
    {
        // Without the line text, only the line and column numbers can be shown.
        if (line == null)
        {
            return "Syntax error in line " + lineNum +
                   ", column " + column + ":\n" + description;
        }
        else
        {
            // column - 1 spaces put the '^' under the offending character of the echoed line. For
            // column 4, three spaces come first.
            StringBuffer buf = new StringBuffer(column - 1);
            for (int i = 0; i < column - 1; i++)
                buf.append(" ");
            return "Syntax error in line " + lineNum + ": " + description +
                   "\n" + line + "\n" + buf + "^";
        }
    }
}
