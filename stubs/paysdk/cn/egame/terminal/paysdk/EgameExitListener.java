/*
 * Stand-in for the carrier pay SDK, which no registry serves: the answer of its exit dialog.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	void cancel();

	void exit();
}
