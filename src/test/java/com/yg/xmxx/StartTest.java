/*
 * Checks what starting the app sets up, using the phone and helpers inherited from PhoneTest: the
 * first screen and music, first-run settings, saving on leaving, the rank list, and how carrier
 * and cell data are read from a shadowed TelephonyManager. Each test starts from the phone the
 * base class has already built.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.yg.xmxx.TelephonyMgr.Operator;
import com.yg.xmxx.game.Menu;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class StartTest extends PhoneTest {

	@Test
	public void startReachesTheMenuWithTheLobbyMusicAndFirstRunSettings() {
		assertTrue(Game.screen.getScreen() instanceof Menu);
		assertTrue(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		assertEquals(20, Game.setting.getDiamondAmount());
		assertTrue(Game.setting.isPlayerEnabled());
		assertTrue(Menu.button.sound.isChecked());
	}

	/**
	 * Building a second Phone must keep the diamonds changed to 3 rather than seed the first-run
	 * 20 again.
	 */
	@Test
	public void firstRunSettingsAreSeededOnlyOnce() throws Exception {
		Game.setting.setDiamondAmount(3);
		new Phone();
		assertEquals(3, Game.setting.getDiamondAmount());
	}

	@Test
	public void leavingTheAppSavesTheGameAndComingBackResumesTheMusic() throws Exception {
		continueWith(1, 0, "3", "1122");
		tapStar(0, 0);
		phone.waitSeconds(1);
		phone.home();
		// After one tap and a trip home, the score of 20 and the star grid must both be saved, and
		// the lobby music must be playing again.
		assertEquals(20, Game.setting.getSaveScore());
		assertTrue(Game.setting.starGridAlive());
		assertTrue(Game.setting.getSaveStarGrid().startsWith("3999999999"));
		assertTrue(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
	}

	@Test
	public void rankingShowsTheRankList() throws Exception {
		// phone.rank() answers 100 here, and the Menu is still the screen afterwards.
		assertEquals(100, phone.rank());
		assertTrue(Game.screen.getScreen() instanceof Menu);
	}

	@Test
	public void carrierCheckReadsTheSimOperator() {
		ShadowTelephonyManager telephony = shadowOf(phone.activity.getSystemService(TelephonyManager.class));
		// Robolectric's shadow lets the test choose the SIM operator code: 46003 counts as CTCC
		// and 46001 does not.
		telephony.setSimOperator("46003");
		assertTrue(phone.activity.isCTCC());
		telephony.setSimOperator("46001");
		assertFalse(phone.activity.isCTCC());
	}

	@Test
	public void cellLacReadsTheLocationOfTheNetworkType() {
		ShadowTelephonyManager telephony = shadowOf(phone.activity.getSystemService(TelephonyManager.class));
		GsmCellLocation gsm = new GsmCellLocation();
		gsm.setLacAndCid(1234, 5);
		telephony.setNetworkOperator("46002");
		telephony.setCellLocation(gsm);
		// For 46002 the GSM location's LAC, 1234, comes back as text.
		assertEquals("1234", TelephonyMgr.getCellLac(phone.activity));
		CdmaCellLocation cdma = new CdmaCellLocation();
		cdma.setCellLocationData(1, 2, 3, 4, 77);
		telephony.setNetworkOperator("46003");
		telephony.setCellLocation(cdma);
		// For 46003 the CDMA location's network id, the last argument (77), is returned instead.
		assertEquals("77", TelephonyMgr.getCellLac(phone.activity));
	}

	@Test
	public void operatorIsKnownByEachCarriersCodes() {
		for (String code : new String[] { "46000", "46002", "46007" })
			assertEquals(Operator.CMCC, TelephonyMgr.getOperator(code));
		for (String code : new String[] { "46001", "46006" })
			assertEquals(Operator.CUCC, TelephonyMgr.getOperator(code));
		for (String code : new String[] { "46003", "46005" })
			assertEquals(Operator.CTCC, TelephonyMgr.getOperator(code));
		// An unknown code, the empty string and null all give NONE.
		assertEquals(Operator.NONE, TelephonyMgr.getOperator("31026"));
		assertEquals(Operator.NONE, TelephonyMgr.getOperator(""));
		assertEquals(Operator.NONE, TelephonyMgr.getOperator((String) null));
	}
}
