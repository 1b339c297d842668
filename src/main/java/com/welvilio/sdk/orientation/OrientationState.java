package com.welvilio.sdk.orientation;

import java.util.*;
import java.io.*;
import android.content.Context;
import android.view.OrientationEventListener;
import com.welvilio.sdk.input.*;

public class OrientationState {
}
