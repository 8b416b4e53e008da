/*
 * Exposes the inherited entry activity under this package, adding no behaviour.
 */
package com.braroro.app.wxapi;

public class WXEntryActivity extends com.oblania.ordergoods.wxapi.WXEntryActivity {
	
}
