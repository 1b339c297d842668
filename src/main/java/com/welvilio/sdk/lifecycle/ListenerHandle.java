package com.welvilio.sdk.lifecycle;

import java.util.*;
import java.io.*;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.util.AppHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ListenerHandle {
}
