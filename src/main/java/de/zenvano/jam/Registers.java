package de.zenvano.jam;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * The registers of the machine simulation.
 */
public class Registers
{
    /**
     * Interface for change listener.
     */
    public interface RegisterChangeListener
    {
        /**
         * Called when a data register is set to a positive value.
         * @param idx The index of the changed register.
         * @param newValue The new value of the register.
         */
        void registerSet(int idx, BigInteger newValue);
    }

    /**
     * Data registers are sparse. A null or missing entry reads as zero, and values of zero or less
     * are never stored.
     */
    private int instructionRegister;
    private Vector/*<BigInteger>*/ dataRegisters;

    private LinkedList/*<RegisterChangeListener>*/ listeners;

    /**
     * Constructs a set of registers and sets the values of the
     * instruction and data registers to the specified values.
     * @param instructionRegister The value of the instruction
     * register. There should be at least an instruction stored at the
     * specified location; otherwise the program will stop immediately.
     * @param dataRegisters The array of data registers. From this
     * array the Vector dataRegisters is initialized.
     */
    public Registers(int instructionRegister, BigInteger[] dataRegisters)
    {
        this.instructionRegister = instructionRegister;
        // A negative start address is clamped to 0.
        if (this.instructionRegister < 0)
            this.instructionRegister = 0;
        // The Vector copies the array, so later changes to the caller's array have no effect here.
        // Null elements read as zero.
        this.dataRegisters = new Vector(Arrays.asList(dataRegisters));
        listeners = new LinkedList();
    }

    /**
     * Adds a listener that is informed when a data register is set to a
     * positive value.
     * @param listener The interface RegisterChangeListener is implemented
     * by this listener.
     */
    public void addListener(RegisterChangeListener listener)
    {
        listeners.add(listener);
    }

    private void informAllListeners(int idx, BigInteger v)
    {
        for (Iterator iter = listeners.iterator(); iter.hasNext();)
        {
            RegisterChangeListener rl = (RegisterChangeListener)iter.next();
            rl.registerSet(idx, v);
        }
    }

    /**
     * @return the instruction register.
     */
    public int getInstructionRegister()
    {
        return instructionRegister;
    }

    /**
     * Sets the instruction register to a specified value.
     * @param value The instruction register.
     */
    public void setInstructionRegister(int value)
    {
        // No range check. A value outside the program makes Interpreter.execStep() return false.
        instructionRegister = value;
    }

    /**
     * Sets a data register. If the value is not positive, the register is
     * actually reset.
     * @param idx The index of the register.
     * @param value The value of the register.
     */
    public void setDataRegister(int idx, BigInteger value)
    {
        // Non-positive values clear the register to null, and listeners are not told. An index
        // beyond the vector needs no clearing, so the vector is not grown.
        if (value.signum() <= 0)
        {
            if (dataRegisters.size() <= idx)
                return;
            dataRegisters.set(idx, null);
        }
        else
        {
            // Listeners run before the store, so a listener reading this register still sees the
            // old value.
            informAllListeners(idx, value);
            if (dataRegisters.size() <= idx)
                dataRegisters.setSize(idx + 1);
            dataRegisters.set(idx, value);
        }
    }

    /**
     * @param idx Index of the requested register.
     * @return the value of a data register. The return value is allowed
     * to be changed by the caller.
     */
    public BigInteger getDataRegister(int idx)
    {
        try
        {
            // A negative index also yields zero, since Vector throws an IndexOutOfBoundsException
            // subclass.
            BigInteger i = (BigInteger)dataRegisters.get(idx);
            if (i != null)
                return i;
            else
                return BigInteger.ZERO;
        }
        catch(IndexOutOfBoundsException exc)
        {
            return BigInteger.ZERO;
        }
    }

    /**
     * @return an array version of the data registers. The return value
     * is allowed to be changed by the caller.
     */
    public BigInteger[] getDataRegisters()
    {
        // Unlike getDataRegister(), the array holds null for cleared or never-set registers.
        return (BigInteger[])dataRegisters.toArray(new BigInteger[0]);
    }

    /**
     * Increments the instruction register.
     */
    public void incInstructionRegister()
    {
        instructionRegister ++;
    }
}
