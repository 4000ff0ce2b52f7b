/*
 * A styled text document for the program editor that recolours source text as it is edited and can
 * mark the current instruction and syntax error positions. insertString and remove normalise or
 * store the edit and then call updateHighlight. That method widens the edited range to whole lines
 * with findLineStart and findLineEnd and reapplies token foreground colours. Background marks are
 * separate: yellow for the current instruction, via setCurrentInstruction with the map from
 * setInstrPosMapping, and red for errors via setSyntaxErrors. The changed flag records edits made
 * since the last setUnchanged call.
 */
package de.zenvano.jam.gui;

import de.zenvano.jam.SyntaxErrorException;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

class HighlightedDocument extends DefaultStyledDocument
{
    /**
     * Every set uses a monospaced font. Token sets carry only a foreground colour, while NormalBG,
     * Error and CurInstr carry only a background, so the two kinds can be layered on the same
     * characters.
     */
    private MutableAttributeSet attrSetNormal = new SimpleAttributeSet();
    private MutableAttributeSet attrSetNormalBG = new SimpleAttributeSet();
    private MutableAttributeSet attrSetComment = new SimpleAttributeSet();
    private MutableAttributeSet attrSetKeyword = new SimpleAttributeSet();
    private MutableAttributeSet attrSetKeywordR = new SimpleAttributeSet();
    private MutableAttributeSet attrSetNumber = new SimpleAttributeSet();
    private MutableAttributeSet attrSetComparison = new SimpleAttributeSet();
    private MutableAttributeSet attrSetArithmetic = new SimpleAttributeSet();
    private MutableAttributeSet attrSetAssignment = new SimpleAttributeSet();
    private MutableAttributeSet attrSetError = new SimpleAttributeSet();
    private MutableAttributeSet attrSetCurInstr = new SimpleAttributeSet();

    /**
     * Set by any insert or remove and cleared only by setUnchanged.
     */
    private boolean changed = false;
    /**
     * Number of the instruction whose line is highlighted, or -1 when none is.
     */
    private int currentInstruction = -1;

    /**
     * Maps an Integer instruction number to the Integer document offset where its line starts; it
     * must be set before setCurrentInstruction can highlight anything.
     */
    private Map instrPosMapping;

    public HighlightedDocument()
    {
        StyleConstants.setForeground(attrSetNormal, new Color(0, 0, 0));
        StyleConstants.setFontFamily(attrSetNormal, "monospaced");
        StyleConstants.setBackground(attrSetNormalBG, new Color(255, 255, 255));
        StyleConstants.setFontFamily(attrSetNormalBG, "monospaced");
        StyleConstants.setForeground(attrSetComment, new Color(0, 127, 127));
        StyleConstants.setFontFamily(attrSetComment, "monospaced");
        StyleConstants.setForeground(attrSetKeyword, new Color(0, 191, 0));
        StyleConstants.setFontFamily(attrSetKeyword, "monospaced");
        StyleConstants.setForeground(attrSetKeywordR, new Color(0, 127, 0));
        StyleConstants.setFontFamily(attrSetKeywordR, "monospaced");
        StyleConstants.setForeground(attrSetNumber, new Color(127, 0, 127));
        StyleConstants.setFontFamily(attrSetNumber, "monospaced");
        StyleConstants.setForeground(attrSetComparison, new Color(0, 0, 255));
        StyleConstants.setFontFamily(attrSetComparison, "monospaced");
        StyleConstants.setForeground(attrSetArithmetic, new Color(0, 0, 255));
        StyleConstants.setFontFamily(attrSetArithmetic, "monospaced");
        StyleConstants.setForeground(attrSetAssignment, new Color(0, 0, 255));
        StyleConstants.setFontFamily(attrSetAssignment, "monospaced");
        StyleConstants.setBackground(attrSetError, new Color(255, 0, 0));
        StyleConstants.setFontFamily(attrSetError, "monospaced");
        StyleConstants.setBackground(attrSetCurInstr, new Color(255, 255, 0));
        StyleConstants.setFontFamily(attrSetCurInstr, "monospaced");
    }

    /**
     * Scans backwards from offset in chunks of 20 characters and returns the position just after
     * the nearest preceding '\n', or 0 if there is none. For example, in "ab\ncd" with offset 5,
     * the chunk 0..5 holds '\n' at index 2, so the result is 3.
     */
    private int findLineStart(int offset)
    {
        int segEnd = offset;
        int segStart;
        Segment seg = new Segment();
        do
        {
            segStart = segEnd - 20;
            if (segStart < 0)
                segStart = 0;
            try
            {
                // The Segment may point into the document's own array, so its indices are read
                // relative to seg.offset rather than from 0.
                getText(segStart, segEnd - segStart, seg);
            }
            catch (BadLocationException exc)
            {
                System.out.println("Unexpected exception: " + exc);
                return 0;
            }
            for (int i = seg.offset + seg.count - 1; i >= seg.offset; i --)
            {
                if (seg.array[i] == '\n')
                    return segStart + (i - seg.offset) + 1;
            }
            // The next chunk ends where this one began, so no character is examined twice.
            segEnd = segStart;
        }
        while (segStart > 0);
        return 0;
    }

    /**
     * Scans forward from offset + 1 in chunks of 20 characters and returns the position of the
     * next '\n', which is the exclusive end of the line, or the document length if no newline
     * follows. For example, in "ab\ncd" with offset 0, the search starts at 1 and returns 2.
     */
    private int findLineEnd(int offset)
    {
        int textLength = getLength();
        int segStart;
        int segLen;
        Segment seg = new Segment();

        for (segStart = offset + 1; segStart < textLength; segStart += 20)
        {
            segLen = 20;
            if (segStart + segLen > textLength)
                segLen = textLength - segStart;

            try
            {
                getText(segStart, segLen, seg);
            }
            catch (BadLocationException exc)
            {
                System.out.println("Unexpected exception: " + exc);
                return textLength; // document length
            }
            for (int i = seg.offset; i < seg.offset + seg.count; i ++)
            {
                if (seg.array[i] == '\n')
                    return segStart + (i - seg.offset);
            }
        }
        return textLength;
    }

    /**
     * Re-tokenises every line touched by the range. Digit runs, '+', '-', "<-", '>' and '=',
     * comments from '#' or "//", 'R', and the keywords STOP, GOTO and IF (matched
     * case-insensitively) each get their own set; anything else is normal.
     */
    private void updateHighlight(int startPos, int length)
    {
        int lineStart = findLineStart(startPos);
        int lineEnd = findLineEnd(startPos + length);

        Segment seg = new Segment();
        try
        {
            getText(lineStart, lineEnd - lineStart, seg);
        }
        catch (BadLocationException exc)
        {
            System.out.println("Unexpected exception: " + exc);
            return;
        }

        for (int i = seg.offset; i < seg.offset + seg.count; i ++)
        {
            // Converts the array index back into a document offset.
            int formatStart = i - seg.offset + lineStart;
            char c = Character.toUpperCase(seg.array[i]);
            if ('0' <= c && c <= '9') // numeric constant
            {
                // eat the constant
                int len;
                // The run stops at the first non-digit or at the end of the segment; since the
                // loop also increments i, it is advanced by len - 1.
                for (len = 1; i + len - seg.offset < seg.count &&
                        '0' <= seg.array[i + len] &&
                        seg.array[i + len] <= '9'; len++);
                // Token sets use replace=true, which also drops any background on those
                // characters; normal characters use replace=false and keep theirs.
                setCharacterAttributes(formatStart, len, attrSetNumber, true);
                i += len - 1;
            }
            else if (c == '-' || c == '+')
                setCharacterAttributes(formatStart, 1, attrSetArithmetic, true);
            else if (c == '<' &&
                    i + 1 - seg.offset < seg.count &&
                    seg.array[i + 1] == '-')
            {
                // The '-' is skipped so it is not coloured again as arithmetic.
                i ++;
                setCharacterAttributes(formatStart, 2,
                                       attrSetAssignment, true);
            }
            else if (c == '>' || c == '=') // be lazy
                setCharacterAttributes(formatStart, 2,
                                       attrSetComparison, true);
            else if (c == '#') // comment
            {
                // eat the comment
                int len;
                // The segment ends at a line end, so a comment runs to the newline or to the end
                // of the segment.
                for (len = 1; i + len - seg.offset < seg.count && seg.array[i + len] != '\n'; len++);
                setCharacterAttributes(formatStart, len,
                                       attrSetComment, true);
                i += len - 1;
            }
            else if (c == '/' && 
                    i + 1 - seg.offset < seg.count &&
                    seg.array[i + 1] == '/') // comment
            {
                // eat the comment
                int len;
                // len starts at 2 to cover both slashes.
                for (len = 2; i + len - seg.offset < seg.count && seg.array[i + len] != '\n'; len++);
                setCharacterAttributes(formatStart, len,
                                       attrSetComment, true);
                i += len - 1;
            }
            else if (c == 'R') // register
                setCharacterAttributes(formatStart, 1,
                                       attrSetKeywordR, true);
            else if (c == 'S' &&
                     i + 3 - seg.offset < seg.count &&
                     Character.toUpperCase(seg.array[i + 1]) == 'T' &&
                     Character.toUpperCase(seg.array[i + 2]) == 'O' &&
                     Character.toUpperCase(seg.array[i + 3]) == 'P')
            {
                // The bounds check ensures all four letters lie inside the segment; i then skips
                // the three letters already coloured.
                setCharacterAttributes(formatStart, 4,
                                       attrSetKeyword, true);
                i += 3;
            }
            else if (c == 'G' &&
                     i + 3 - seg.offset < seg.count &&
                     Character.toUpperCase(seg.array[i + 1]) == 'O' &&
                     Character.toUpperCase(seg.array[i + 2]) == 'T' &&
                     Character.toUpperCase(seg.array[i + 3]) == 'O')
            {
                setCharacterAttributes(formatStart, 4,
                                       attrSetKeyword, true);
                i += 3;
            }
            else if (c == 'I' &&
                     i + 1 - seg.offset < seg.count &&
                     Character.toUpperCase(seg.array[i + 1]) == 'F')
            {
                // There is no word-boundary check, so an "IF" inside any longer word is coloured
                // as a keyword too.
                setCharacterAttributes(formatStart, 2,
                                       attrSetKeyword, true);
                i ++;
            }
            else // normal char
                setCharacterAttributes(formatStart, 1, attrSetNormal, false);
        }
    }

    public void insertString(int offset, String text, AttributeSet attrs)
        throws BadLocationException
    {
        changed = true;
        // "\r\n" is replaced before any lone '\r'; in the reverse order each CRLF would become two
        // newlines. Afterwards '\n' is the only line break that findLineStart and findLineEnd look
        // for.
        text = text.replaceAll("\r\n", "\n");
        text = text.replaceAll("\t", "    ");
        text = text.replace('\r', '\n');
        // The caller's attributes are discarded; colours come only from updateHighlight.
        super.insertString(offset, text, SimpleAttributeSet.EMPTY);
        updateHighlight(offset, text.length());
    }

    public void remove(int offset, int len)
        throws BadLocationException
    {
        changed = true;
        super.remove(offset, len);
        // The removed text is gone, so only the line where the two sides now join is recoloured.
        updateHighlight(offset, 0);
    }

    /**
     * Sets the instruction mapping to character positions.
     * @param instrPosMapping A map instruction number to character position
     *                        of the line the instruction starts.
     */
    public void setInstrPosMapping(Map instrPosMapping)
    {
        this.instrPosMapping = instrPosMapping;
    }

    /** Sets (highlights) the current instruction. */
    public void setCurrentInstruction(int instrNum)
    {
        // The old line is cleared first, so at most one line carries the yellow background.
        unsetCurrentInstruction();

        int lineStart;
        try
        {
            // A number missing from the map makes get return null and intValue throw; a map that
            // was never set throws the same exception. Either case leaves nothing highlighted.
            lineStart = ((Integer)instrPosMapping.get(new Integer(instrNum))).intValue();
        }
        catch (NullPointerException exc)
        {
            currentInstruction = -1;
            return;
        }

        int lineEnd = findLineEnd(lineStart);

        // With replace=false the background is merged in and the token colours stay.
        setCharacterAttributes(lineStart, lineEnd - lineStart, attrSetCurInstr, false);

        currentInstruction = instrNum;
    }

    /** Removes the highlighting of the currently highlighted instruction. */
    public void unsetCurrentInstruction()
    {
        // -1 means nothing is highlighted.
        if (currentInstruction < 0)
            return;

        int lineStart;
        try
        {
            lineStart = ((Integer)instrPosMapping.get(new Integer(currentInstruction))).intValue();
        }
        catch (NullPointerException exc)
        {
            currentInstruction = -1;
            return;
        }

        int lineEnd = findLineEnd(lineStart);

        setCharacterAttributes(lineStart, lineEnd - lineStart, attrSetNormalBG, false);

        currentInstruction = -1;
    }

    public void clearSyntaxErrors()
    {
        // Whitens the whole document's background, which also clears the current instruction's
        // yellow, although currentInstruction keeps its value.
        setCharacterAttributes(0, getLength(), attrSetNormalBG, false);
    }

    public void setSyntaxErrors(List errors)
    {
        for (Iterator iter = errors.iterator(); iter.hasNext();)
        {
            SyntaxErrorException e = (SyntaxErrorException)iter.next();
            // One character is marked at each error's absolute offset, so the positions must refer
            // to the same text as the document.
            setCharacterAttributes(e.getAbsCharPos(), 1, attrSetError, false);
        }
    }

    /** Sets the document to unchanged. Should be called when saved. */
    public void setUnchanged()
    {
        changed = false;
    }

    /** @return true if the document was changed after the last setUnchanged() call. */
    public boolean isChanged()
    {
        return changed;
    }
}
