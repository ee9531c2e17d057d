/*
 * Stand-in for the carrier pay SDK, which no registry serves: the answer to a charge.
 */
package cn.egame.terminal.paysdk;

public interface EgamePayListener {

	void paySuccess(String payCode);

	void payFailed(String payCode);
}
