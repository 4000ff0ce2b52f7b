package de.zenvano.jam;

import java.math.BigInteger;

/**
 * An interpreter for an array of instructions and a set of registers.
 */
public class Interpreter
{
    /**
     * The instruction array is shared with the caller, not copied, and its index is the
     * instruction number. Null entries are gaps in the numbering.
     */
    private Instruction[] instructions;
    private Registers registers;

    /**
     * Constructs the interpreter with an array of instructions and a set
     * of registers.
     * @param instructions The instructions to interpret.
     * @param registers The registers.
     */
    public Interpreter(Instruction[] instructions, Registers registers)
    {
        this.instructions = instructions;
        this.registers = registers;
    }

    /**
     * @return The data registers
     */
    public BigInteger[] getDataRegisters()
    {
        return registers.getDataRegisters();
    }

    /**
     * @return The data register specified by the index.
     */
    public BigInteger getDataRegister(int idx)
    {
        return registers.getDataRegister(idx);
    }

    /**
     * @return Return the value of the instruction register.
     */
    public int getInstructionRegister()
    {
        return registers.getInstructionRegister();
    }

    /**
     * @return The instruction array. The resulting array is a copy of the
     * instruction array used internally.
     */
    public Instruction[] getInstructions()
    {
        // Returns a copy, so callers cannot replace entries here. The Instruction objects
        // themselves are still shared.
        Instruction[] result = new Instruction[instructions.length];
        System.arraycopy(instructions, 0, result, 0, instructions.length);
        return result;
    }

    /**
     * @return the next instruction to be executed.
     */
    public Instruction getNextInstruction()
    {
        int instr = registers.getInstructionRegister();
        if (instr < 0 || instr >= instructions.length)
        {
            return null;
        }
        else
        {
            return instructions[instr];
        }
    }

    /**
     * Executes the next instruction, if there is one.
     * @return true if there was an (non-stop)instruction to be executed.
     */
    public boolean execStep()
    {
        int instrReg = registers.getInstructionRegister();
        // An instruction register outside the array, for example after a jump past the last
        // number, ends execution instead of throwing.
        if (instrReg < 0 || instrReg >= instructions.length)
        {
            return false;
        }
        Instruction instr = instructions[instrReg];
        // A gap in the instruction numbering halts the program just like STOP does.
        if (instr == null)
        {
            return false;
        }
        // STOP is never executed, so the register stays on it and further calls keep returning
        // false.
        if (instr instanceof InstructionStop)
        {
            return false;
        }
        // Nothing here advances the instruction register; moving it is left to execute().
        instr.execute(registers);        
        return true;
    }
}
