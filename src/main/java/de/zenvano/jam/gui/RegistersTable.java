/*
 * Swing table of register values per executed step: column 0 is the step number, column 1 shows
 * "BR", and columns R0, R1 and so on show data registers. Each step's values go into a hashtable
 * keyed by (step, register index), with index -1 for BR, and the inner model reads that table
 * whenever it is asked. executedStep records a step and announces the new row, while
 * executedStepNoShow only records it, so doUpdate must follow to refresh the view.
 */
package de.zenvano.jam.gui;

import java.math.BigInteger;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class RegistersTable extends JTable {
	private static final long serialVersionUID = 182764826868168282L;
	
	private RegistersTableModel regTableModel = new RegistersTableModel();
	/**
	 * Created lazily by insertRegisterValues and set to null again by reset.
	 */
	private Hashtable registers; // (<row/col>, value)
	/**
	 * Index of the last recorded step; -1 after reset, which makes the row count zero.
	 */
	private int steps;
	/**
	 * Highest data register index that has a column; reset sets 2, giving columns R0 to R2.
	 */
	private int maxIndexDataRegister;
	
	private class RegistersTableModel extends AbstractTableModel {
		public int getColumnCount() {
			// Step, BR and R0 to max inclusive: with max 2 that is 5 columns.
			return maxIndexDataRegister + 3;
		}
		public int getRowCount() {
			return steps+1;
		}
		public String getColumnName(int col) {
			if (col >= 2)
				return "R" + (col-2);
			else if (col == 0)
				return "Step";
			else
				return "BR";
		}
		public Object getValueAt(int row, int col) {
			if (col >= 2) { // Data Register
				IntTuple key = new IntTuple(row, col-2);
				// Only positive values are stored, so a missing key is shown as zero.
				BigInteger val = (BigInteger) registers.get(key);
				if (val == null)
					return BigInteger.ZERO;
				else
					return val;
			}
			else if (col == 0)
				return new Integer(row);
			else
				return registers.get(new IntTuple(row, -1));
		}
		
		public Class getColumnClass(int col) {
			if (col >= 2)
				return BigInteger.class;
			else
				return Integer.class;
		}
	}
				
	private class IntTuple {
		private int a, b;
		public IntTuple(int a, int b) {
			this.a = a;
			this.b = b;
		}
		
		public int hashCode() {
			// Example: (3, -1) hashes to 196604; equals decides when two pairs collide.
			return a*65535 + b;
		}
		
		public boolean equals(Object o) {
			if (o instanceof IntTuple) {
				IntTuple it = (IntTuple) o;
				if (it.a == a && it.b == b)
					return true;
				else
					return false;
			}
			else
				return false;
		}
		
		public void setA(int a) {
			this.a = a;
		}
		
		public void setB(int b) {
			this.b = b;
		}
		
	}
	
	private void insertRegisterValues(int step, int instrReg, BigInteger[] dataRegs) {
		int i;
		if (registers == null)
			registers = new Hashtable();
		
		IntTuple key = new IntTuple(step, -1);
		registers.put(key, new Integer(instrReg));
		
		// Columns grow when a higher index holds a positive value: with max 2 and R4 = 7, maxIndex
		// becomes 4, a structure change is fired and seven columns show.
		int maxIndex = maxIndexDataRegister;
		for (i = 0; i < dataRegs.length; i++) {
			if (i <= maxIndex) { 
				if (dataRegs[i] != null && dataRegs[i].signum() > 0) {
					key = new IntTuple(step, i);
					registers.put(key, dataRegs[i]);
				}
			} else { // i>maxIndex
				if (dataRegs[i] != null && dataRegs[i].signum() > 0) {
					maxIndex = i;
					key = new IntTuple(step, i);
					registers.put(key, dataRegs[i]);
				}
			}
		}
		if (maxIndex > maxIndexDataRegister) {
			maxIndexDataRegister = maxIndex;	
			regTableModel.fireTableStructureChanged();
		}
	}
	
	public RegistersTable() {
		setModel(regTableModel);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		
		reset();
	}
	
	public void reset() {
		steps = -1;
		maxIndexDataRegister = 2;
		regTableModel.fireTableStructureChanged();
		registers = null;
	}

	public void executedStep(int instrReg, BigInteger[] dataRegs) {
		executedStepNoShow(instrReg, dataRegs);
		regTableModel.fireTableRowsInserted(steps, steps);
	}
	
	public void executedStepNoShow(int instrReg, BigInteger[] dataRegs) {
		steps++;
		insertRegisterValues(steps, instrReg, dataRegs);
	}
	
	public void doUpdate() {
		regTableModel.fireTableStructureChanged();
	}
}
