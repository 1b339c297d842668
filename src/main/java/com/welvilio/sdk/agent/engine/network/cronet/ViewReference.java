package com.welvilio.sdk.agent.engine.network.cronet;

import java.util.*;
import java.io.*;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import com.welvilio.sdk.agent.business.entity.sessionReplay.Location;
import com.welvilio.sdk.agent.business.entity.sessionReplay.Rect;
import com.welvilio.sdk.agent.engine.network.websocket.WindowReference;
import com.welvilio.sdk.input.*;
import com.welvilio.sdk.lifecycle.ActivityObserver;
import com.welvilio.sdk.log.SdkLogger;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public class ViewReference {
}
