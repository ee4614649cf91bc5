/*
 * Outgoing call screen: the shared call screen with the label "Calling...".
 */
package com.bm.jimin;

import com.bm.jimin.panggilan.util.CallActivity;

public class PanggilanKeluar2 extends CallActivity {
    public PanggilanKeluar2() {
        super("Calling...");
    }
}
