/*
 * Shows a list of SyntaxErrorException objects as a three-column Swing table of line, column and
 * description. The inner model reads the current errors list on every call instead of copying it.
 * The constructor starts with an empty Vector, and setErrors swaps in a new list and notifies the
 * table, which then reloads everything from the model.
 */
package de.zenvano.jam.gui;

import de.zenvano.jam.SyntaxErrorException;

import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ErrorTable extends JTable
{
    private ErrorTableModel errorTableModel = new ErrorTableModel();
    private List errors;

    private class ErrorTableModel extends AbstractTableModel
    {
        public int getColumnCount()
        {
            return 3;
        }

        public int getRowCount()
        {
            // The row count follows whatever list setErrors last received, so later changes to
            // that list show up on the next repaint.
            return errors.size();
        }

        public String getColumnName(int col)
        {
            switch (col)
            {
                case 0: return "Line";
                case 1: return "Col";
                case 2: return "Description";
            }
            return "";
        }

        public Object getValueAt(int row, int col)
        {
            // Each cell casts its row's element, so the list must hold only SyntaxErrorException
            // objects.
            SyntaxErrorException exc = (SyntaxErrorException)errors.get(row);

            switch (col)
            {
                case 0: return new Integer(exc.getLine());
                case 1: return new Integer(exc.getColumn());
                case 2: return exc.getDescription();
            }
            return null;
        }

        public Class getColumnClass(int col)
        {
            // Reporting columns 0 and 1 as Integer lets the default renderer display them as
            // numbers.
            if (col <= 1)
                return Integer.class;
            return String.class;
        }
    } // end class ErrorTableModel

    /**
     * Construct new ErrorTable.
     */
    public ErrorTable()
    {
        super();

        setModel(errorTableModel);
        // The Line and Col columns are shrunk to their minimum width, leaving the remaining space
        // to Description; they are looked up by the header names from getColumnName, so the two
        // must match.
        getColumn("Line").setPreferredWidth(getColumn("Line").getMinWidth());
        getColumn("Col").setPreferredWidth(getColumn("Col").getMinWidth());

        errors = new Vector();
    }

    /**
     * Sets the errors to be displayed in the error list.
     * @param errors A List of SyntaxErrorExceptions.
     */
    public void setErrors(List errors)
    {
        this.errors = errors;
        // A structure change makes the table re-read its rows and columns from the new list.
        errorTableModel.fireTableStructureChanged();
    }

    /**
     * @return the error at row i.
     */
    public SyntaxErrorException getError(int i)
    {
        return (SyntaxErrorException)errors.get(i);
    }
}
