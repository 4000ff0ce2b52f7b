/*
 * Runs a root machine, starts each machine spawned from it on its own thread, and prints the
 * verdict once none is still running. boxMap links each machine to its TMBox, so a child's box is
 * added under its mother's, and tmList keeps every machine in spawn order. The running count
 * changes only inside synchronized(this) blocks. When notifyMachineStop brings it to zero,
 * collectOverview accepts the input if any machine's output is "1".
 */
package tm;

import java.util.HashMap;
import java.util.LinkedList;

public class TMRunner {

	private LinkedList<TM> tmList;
	private HashMap<TM, TMBox> boxMap; 
	private TMBox rootMachine;
	private int numberOfMachines;
	private int numberOfRunningMachines;

	public TMRunner(TM m) {
		tmList = new LinkedList<TM>();
		rootMachine = new TMBox(m,null);
		boxMap = new HashMap<TM, TMBox>();
		boxMap.put(m,rootMachine);
		tmList.add(m);
		m.setRunner(this);

		numberOfMachines=1;
		numberOfRunningMachines = 0;
	}

	/**
	 * The root counts as running before run is called, and it runs on the caller's thread.
	 */
	public void start(String input) throws InterpreterException {
		
		numberOfRunningMachines=1;
		rootMachine.getMachine().run(input);
	}

	public void notifyMachineStop(TM m) {
		synchronized(this) {
			numberOfRunningMachines--;
			if(numberOfRunningMachines==0) {
				collectOverview();
			}
		}
	}

	private void collectOverview() {
		System.out.println("An der Berechnung waren "
				+ numberOfMachines+" TMs beteiligt.");
		boolean positiveFound=false;
		for(TM tm:tmList) {
			String output=tm.getAusgabe();
			if("1".equals(output)) {
				System.out.println("Die Eingabe wurde akzeptiert.");
				positiveFound=true;
				break;
			}
		}
		if(!positiveFound) {
			System.out.println("Die Eingabe wurde nicht akzeptiert.");
		}
	}

	/**
	 * mother must already be registered, either as the root or as an earlier child. The runner is
	 * attached before the thread starts, so the child's stop reaches notifyMachineStop.
	 */
	public void newMachineSpawned(TM mother, TM child) {

		synchronized(this) {
			TMBox motherBox=boxMap.get(mother);

			TMBox childBox=motherBox.addChild(child);
			boxMap.put(child,childBox);
			tmList.add(child);
			numberOfMachines++;
			// Counted before its thread starts, so a mother that stops first leaves the count above
			// zero. A child that already stopped is not counted.
			if(child.isRunning()) {
				numberOfRunningMachines++;
			}
		}

		child.setRunner(this);
		Thread t=new TMRunnerThread(child);
		t.start();
	}

	private class TMRunnerThread extends Thread {

		private TM myTM;

		public TMRunnerThread(TM m) {
			myTM = m;
		}

		public void run() {
			try {
				myTM.continueRunning();
			} catch (InterpreterException e) {
				ErrorLogger.logError(e, true);
			}
		}
	}
}
