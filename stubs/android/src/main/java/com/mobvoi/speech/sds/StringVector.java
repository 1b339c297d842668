// Stand-in for the Mobvoi SDS offline speech SDK (vendor AAR, not served): a list of strings.
package com.mobvoi.speech.sds;

import java.util.ArrayList;

public class StringVector extends ArrayList<String> {
}
