package com.welvilio.sdk.util;

import java.util.*;
import java.io.*;
import com.welvilio.sdk.logging.AgentLogger;

public class BlockCipherEngine {
    public Object /*chain*/ setEncryptKey(CipherState a0, byte[] a1) { return null; }
    public byte[] processEcb(CipherState a0, byte[] a1) { return null; }
    public Object /*chain*/ setDecryptKey(CipherState a0, byte[] a1) { return null; }
}
