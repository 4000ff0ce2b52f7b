/*
 * A span of source text that also acts as a node in a parse tree. Each chunk gets a running id and
 * can hang under a parent. It exposes its text one line at a time, with indentation and
 * surrounding whitespace removed, and it reports the bounding columns it covers. getMaxColumn
 * builds on get(line), so a change to the trimming in get shifts its results.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.TextPosition;

import java.util.LinkedList;
import java.util.List;

import jalterix.Code;

public class CodeChunk extends TextPosition {
    private static int idCounter = 0;
    /**
     * Taken from a static counter, so ids rise in construction order across all chunks.
     */
    public int id = idCounter++;

    protected CodeChunk parent;

    protected LinkedList<CodeChunk> children;

    protected Code wholeCode;

    /**
     * Source for the no-argument constructor, which leaves wholeCode null.
     */
    private static Code EMPTY_CODE = new Code("", "");

    public CodeChunk() {
        super(EMPTY_CODE, 0);
        children = new LinkedList<CodeChunk>();
        parent = null;
    }

    public CodeChunk(Code fromCode, int start) {
        super(fromCode, start);
        wholeCode = fromCode;
        parent = null;
        children = new LinkedList<CodeChunk>();
    }

    public CodeChunk(Code fromCode, int start, int end) {
        super(fromCode, start, end);
        wholeCode = fromCode;
        parent = null;
        children = new LinkedList<CodeChunk>();
    }

    public CodeChunk(CodeChunk start, CodeChunk end) {
        super(start, end);
        wholeCode = start.getWholeCode();
        parent = null;
        children = new LinkedList<CodeChunk>();
    }

    /**
     * Also appends this chunk to the parent's children. Calling it twice adds a duplicate entry,
     * and an earlier parent keeps its entry.
     */
    public void setParent(CodeChunk parent) {
        this.parent = parent;
        parent.children.add(this);
    }

    public CodeChunk getParent() {
        return parent;
    }

    public LinkedList<CodeChunk> getChildren() {
        return children;
    }

    public Code getWholeCode() {
        return wholeCode;
    }

    public CodeType getType() {
        return null;
    }

    public int getMinLine() {
        return getFromLine();
    }

    public int getMaxLine() {
        return getToLine();
    }

    /**
     * Leftmost column: the first line's start column, lowered by the indent of any later line.
     * Example: a span starting at column 8 with a later line indented 4 gives 4.
     */
    public int getMinColumn() {
        int min = getFromCol();
        for (int i = getFromLine() + 1; i <= getToLine(); i++) {
            int k = getIndent(i);
            if (k < min) {
                min = k;
            }
        }
        return min;
    }

    /**
     * Rightmost column: the end column, compared with each earlier line's start (the start column
     * on the first line, the indent elsewhere) plus the length of its trimmed text from get.
     */
    public int getMaxColumn() {
        int max = getToCol();
        for (int i = getToLine() - 1; i >= getFromLine(); i--) {
            int k;
            if (i == getFromLine()) {
                k = getFromCol() + get(i).length();
            } else {
                k = getIndent(i) + get(i).length();
            }
            if (k > max) {
                max = k;
            }
        }
        return max;
    }

    /**
     * Returns the span's part of one line, and an empty string for lines outside the span. Columns
     * are turned into indexes into super.get's text by subtracting the line's indent.
     */
    @Override
    public String get(int line) {
        if (line < getFromLine() || line > getToLine()) {
            return "";
        }

        String s = super.get(line);
        int indent = getIndent(line);
        if (getFromLine() == getToLine()) {
            // Example: columns 6 to 10 with indent 2 take substring(4, 8) before trimming.
            int c = getFromCol() - indent;
            int e = getToCol() - indent;
            return s.substring(c, e).trim();
        } else if (line == getFromLine()) {
            int c = getFromCol() - indent;
            return s.substring(c).trim();
        } else if (line == getToLine()) {
            int e = getToCol() - indent;
            return s.substring(0, e).trim();
        } else
            return s.trim();
    }

    public String getCodeTreeHeader() {
        return getContent();
    }

    public List<? extends CodeChunk> getCodeTreeChildren() {
        return new LinkedList<CodeChunk>();
    }

    public String getCodeTypeName() {
        return "Codest\u00fcck";
    }

    public Code getCode() {
        return wholeCode;
    }
}
