package de.zenvano.jam.gui;

import java.applet.Applet;

/**
 * A simple applet that only opens
 * the MainFrame.
 */
public class JamApplet extends Applet
{
    private MainFrame mainFrame;

    public void init()
    {
        // Opens a separate window instead of drawing in the applet area.
        mainFrame = new MainFrame(true);
        mainFrame.setVisible(true);
    }

    public void destroy()
    {
        mainFrame.dispose();
    }
}
