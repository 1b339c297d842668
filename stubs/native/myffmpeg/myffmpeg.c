/* Stand-in for the project's native "myffmpeg" library: the JNI side of
 * com.galreza.ffmpeg.resample.AudioResampleUtil (16-bit PCM resampled to 16 kHz mono by linear
 * interpolation) and com.galreza.ffmpeg.cmd.FfmpegCmdUtil.exec (hands the command on to the
 * system's ffmpeg program). */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <sys/wait.h>

typedef struct {
    int in_rate;
    int channels;
    double pos;   /* next output position in input frames of the current chunk; -1 is prev */
    double prev;  /* last mono frame of the previous chunk */
    int has_prev;
} resampler;

static resampler r44 = {44100, 1, 0.0, 0.0, 0};
static resampler r48 = {48000, 2, 0.0, 0.0, 0};

static double mono_at(const unsigned char *data, int frame, int channels) {
    double sum = 0;
    int c;
    for (c = 0; c < channels; c++) {
        const unsigned char *p = data + 2 * (frame * channels + c);
        sum += (short) (p[0] | (p[1] << 8));
    }
    return sum / channels;
}

static int resample(resampler *r, const unsigned char *data, int size, short *out, int out_cap) {
    int frames = size / (2 * r->channels);
    double step = (double) r->in_rate / 16000.0;
    int n = 0;
    if (frames <= 0) {
        return 0;
    }
    if (!r->has_prev) {
        r->prev = mono_at(data, 0, r->channels);
        r->has_prev = 1;
    }
    while (n < out_cap) {
        int i0 = (int) floor(r->pos);
        double frac = r->pos - i0;
        double a, b;
        if (i0 + 1 >= frames) {
            break;
        }
        a = i0 < 0 ? r->prev : mono_at(data, i0, r->channels);
        b = mono_at(data, i0 + 1, r->channels);
        out[n++] = (short) lrint(a + (b - a) * frac);
        r->pos += step;
    }
    r->pos -= frames;
    r->prev = mono_at(data, frames - 1, r->channels);
    return n;
}

static void reset(resampler *r) {
    r->pos = 0.0;
    r->prev = 0.0;
    r->has_prev = 0;
}

static void run(JNIEnv *env, jobject thiz, resampler *r, jbyteArray data, jint size, const char *cb) {
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte *in;
    short *out;
    int cap, n;
    jclass cls;
    jmethodID mid;
    jbyteArray result;
    if (size > len) {
        size = len;
    }
    if (size <= 0) {
        return;
    }
    cap = size / 2 + 4;
    out = (short *) malloc(sizeof(short) * cap);
    if (out == NULL) {
        return;
    }
    in = (*env)->GetByteArrayElements(env, data, NULL);
    n = resample(r, (const unsigned char *) in, size, out, cap);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    cls = (*env)->GetObjectClass(env, thiz);
    mid = (*env)->GetMethodID(env, cls, cb, "([B)V");
    if (mid != NULL && n > 0) {
        result = (*env)->NewByteArray(env, n * 2);
        (*env)->SetByteArrayRegion(env, result, 0, n * 2, (const jbyte *) out);
        (*env)->CallVoidMethod(env, thiz, mid, result);
        (*env)->DeleteLocalRef(env, result);
    }
    free(out);
}

JNIEXPORT void JNICALL
Java_com_galreza_ffmpeg_resample_AudioResampleUtil_initResampleEngine(JNIEnv *env, jobject thiz) {
    reset(&r44);
    reset(&r48);
}

JNIEXPORT void JNICALL
Java_com_galreza_ffmpeg_resample_AudioResampleUtil_resampleAudioData44k1channel(JNIEnv *env, jobject thiz, jbyteArray data, jint size) {
    run(env, thiz, &r44, data, size, "resampleAudioCallback44k1channelTo16k1channel");
}

JNIEXPORT void JNICALL
Java_com_galreza_ffmpeg_resample_AudioResampleUtil_resampleAudioData48k2channel(JNIEnv *env, jobject thiz, jbyteArray data, jint size) {
    run(env, thiz, &r48, data, size, "resampleAudioCallback48k2channelTo16k1channel");
}

JNIEXPORT void JNICALL
Java_com_galreza_ffmpeg_resample_AudioResampleUtil_stopResample(JNIEnv *env, jobject thiz) {
    reset(&r44);
    reset(&r48);
}

static void report(JNIEnv *env, jobject thiz, const char *name, const char *sig, jvalue *arg) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (mid != NULL) {
        (*env)->CallStaticVoidMethodA(env, cls, mid, arg);
    }
}

/* argv is an ffmpeg command line ("ffmpeg -i a -i b ... out"); argv[0] is replaced by the
 * system's ffmpeg. Returns ffmpeg's exit code, -1 when it could not run. */
JNIEXPORT jint JNICALL
Java_com_galreza_ffmpeg_cmd_FfmpegCmdUtil_exec(JNIEnv *env, jobject thiz, jint argc, jobjectArray argv) {
    jsize count = argv == NULL ? 0 : (*env)->GetArrayLength(env, argv);
    char **args;
    int i, status = -1;
    pid_t pid;
    jvalue v;
    if (argc > count) {
        argc = count;
    }
    args = (char **) calloc(argc + 3, sizeof(char *));
    args[0] = strdup("ffmpeg");
    args[1] = strdup("-y");
    for (i = 1; i < argc; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, argv, i);
        const char *c = s == NULL ? "" : (*env)->GetStringUTFChars(env, s, NULL);
        args[i + 1] = strdup(c);
        if (s != NULL) {
            (*env)->ReleaseStringUTFChars(env, s, c);
        }
    }
    pid = fork();
    if (pid == 0) {
        execvp("ffmpeg", args);
        _exit(127);
    }
    if (pid > 0 && waitpid(pid, &status, 0) == pid && WIFEXITED(status)) {
        status = WEXITSTATUS(status);
    } else {
        status = -1;
    }
    for (i = 0; i < argc + 1; i++) {
        free(args[i]);
    }
    free(args);
    if (status == 0) {
        v.i = 100;
        report(env, thiz, "onMixedProgress", "(I)V", &v);
    } else {
        v.l = (*env)->NewStringUTF(env, status == 127 ? "ffmpeg not found" : "ffmpeg failed");
        report(env, thiz, "onMixedFailed", "(Ljava/lang/String;)V", &v);
    }
    return status;
}
