/*
 * Starts the editor as a standalone window and opens the file named by the first argument, if any.
 */
package de.zenvano.jam.gui;

import java.io.File;

public class JamApplication
{
    public static void main(String[] args)
    {
        MainFrame mf = new MainFrame(false);
        mf.setVisible(true);
        if (args.length >= 1) // open file given by argv
        {
            mf.openFile(new File(args[0]));
        }
    }
}
