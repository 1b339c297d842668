/* Stand-in for the MNN inference engine (libMNN.so) behind com.galravo.cv.sdk.MNNNetNative:
 * reads a plain-text model description (input/output tensor names and shapes), keeps the
 * tensors, copies input data in and runs a "net" that detects nothing: every output is zeros. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_TENSORS 8
#define MAX_DIMS 6
#define NAME_LEN 128

typedef struct {
    char name[NAME_LEN];
    int ndims;
    int dims[MAX_DIMS];
    float *data;
    int count;
} Tensor;

typedef struct {
    int ninputs, noutputs;
    Tensor inputs[MAX_TENSORS];
    Tensor outputs[MAX_TENSORS];
} Net;

typedef struct {
    Net *net;
    long runs;
} Session;

static int tensor_count(const Tensor *t) {
    int n = 1;
    for (int i = 0; i < t->ndims; i++) n *= t->dims[i];
    return n;
}

static void tensor_alloc(Tensor *t) {
    free(t->data);
    t->count = tensor_count(t);
    t->data = (float *) calloc((size_t) (t->count > 0 ? t->count : 1), sizeof(float));
}

/* Model file lines: "input <name> d0 d1 ..." or "output <name> d0 d1 ..."; '#' starts a comment. */
static Net *net_load(const char *path) {
    FILE *f = fopen(path, "r");
    if (!f) return NULL;
    Net *net = (Net *) calloc(1, sizeof(Net));
    char line[512];
    while (fgets(line, sizeof line, f)) {
        char kind[16], name[NAME_LEN];
        int offset = 0;
        if (line[0] == '#' || sscanf(line, "%15s %127s %n", kind, name, &offset) < 2) continue;
        Tensor *t;
        if (strcmp(kind, "input") == 0 && net->ninputs < MAX_TENSORS) t = &net->inputs[net->ninputs++];
        else if (strcmp(kind, "output") == 0 && net->noutputs < MAX_TENSORS) t = &net->outputs[net->noutputs++];
        else continue;
        strncpy(t->name, name, NAME_LEN - 1);
        char *p = line + offset;
        int d, used;
        while (t->ndims < MAX_DIMS && sscanf(p, "%d%n", &d, &used) == 1) {
            t->dims[t->ndims++] = d;
            p += used;
        }
        tensor_alloc(t);
    }
    fclose(f);
    if (net->ninputs == 0 || net->noutputs == 0) {
        free(net);
        return NULL;
    }
    return net;
}

static Tensor *find(Tensor *list, int n, JNIEnv *env, jstring jname) {
    if (n == 0) return NULL;
    if (jname == NULL) return &list[0];
    const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
    Tensor *found = NULL;
    for (int i = 0; i < n; i++) {
        if (strcmp(list[i].name, name) == 0) { found = &list[i]; break; }
    }
    (*env)->ReleaseStringUTFChars(env, jname, name);
    return found;
}

JNIEXPORT jlong JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeCreateNetFromFile(JNIEnv *env, jclass c, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    Net *net = net_load(path);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return (jlong) (intptr_t) net;
}

JNIEXPORT jlong JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeCreateSession(JNIEnv *env, jclass c, jlong net,
        jint type, jint threads, jobjectArray inputs, jobjectArray outputs) {
    if (!net) return 0;
    Session *s = (Session *) calloc(1, sizeof(Session));
    s->net = (Net *) (intptr_t) net;
    return (jlong) (intptr_t) s;
}

JNIEXPORT jint JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeRunSession(JNIEnv *env, jclass c, jlong net, jlong session) {
    Session *s = (Session *) (intptr_t) session;
    if (!s) return -1;
    /* the stand-in net finds nothing: outputs are cleared on every run */
    for (int i = 0; i < s->net->noutputs; i++) {
        Tensor *t = &s->net->outputs[i];
        memset(t->data, 0, sizeof(float) * (size_t) t->count);
    }
    s->runs++;
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeGetSessionInput(JNIEnv *env, jclass c, jlong net, jlong session, jstring name) {
    Net *n = (Net *) (intptr_t) net;
    return n ? (jlong) (intptr_t) find(n->inputs, n->ninputs, env, name) : 0;
}

JNIEXPORT jlong JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeGetSessionOutput(JNIEnv *env, jclass c, jlong net, jlong session, jstring name) {
    Net *n = (Net *) (intptr_t) net;
    return n ? (jlong) (intptr_t) find(n->outputs, n->noutputs, env, name) : 0;
}

JNIEXPORT jintArray JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeTensorGetDimensions(JNIEnv *env, jclass c, jlong tensor) {
    Tensor *t = (Tensor *) (intptr_t) tensor;
    jintArray result = (*env)->NewIntArray(env, t ? t->ndims : 0);
    if (t) (*env)->SetIntArrayRegion(env, result, 0, t->ndims, t->dims);
    return result;
}

JNIEXPORT jint JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeTensorGetData(JNIEnv *env, jclass c, jlong tensor, jfloatArray dest) {
    Tensor *t = (Tensor *) (intptr_t) tensor;
    if (!t) return 0;
    if (dest == NULL) return t->count;
    jsize len = (*env)->GetArrayLength(env, dest);
    jsize n = len < t->count ? len : t->count;
    (*env)->SetFloatArrayRegion(env, dest, 0, n, t->data);
    return n;
}

JNIEXPORT void JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeReshapeTensor(JNIEnv *env, jclass c, jlong net, jlong tensor, jintArray dims) {
    Tensor *t = (Tensor *) (intptr_t) tensor;
    if (!t || !dims) return;
    jsize n = (*env)->GetArrayLength(env, dims);
    if (n > MAX_DIMS) n = MAX_DIMS;
    (*env)->GetIntArrayRegion(env, dims, 0, n, t->dims);
    t->ndims = n;
    tensor_alloc(t);
}

JNIEXPORT jint JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeReshapeSession(JNIEnv *env, jclass c, jlong net, jlong session) {
    return session ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeSetInputFloatData(JNIEnv *env, jclass c, jlong tensor, jlong session, jfloatArray data) {
    Tensor *t = (Tensor *) (intptr_t) tensor;
    if (!t || !data) return;
    jsize len = (*env)->GetArrayLength(env, data);
    (*env)->GetFloatArrayRegion(env, data, 0, len < t->count ? len : t->count, t->data);
}

JNIEXPORT void JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeReleaseSession(JNIEnv *env, jclass c, jlong net, jlong session) {
    free((void *) (intptr_t) session);
}

JNIEXPORT jlong JNICALL Java_com_galravo_cv_sdk_MNNNetNative_nativeReleaseNet(JNIEnv *env, jclass c, jlong net) {
    Net *n = (Net *) (intptr_t) net;
    if (!n) return 0;
    for (int i = 0; i < n->ninputs; i++) free(n->inputs[i].data);
    for (int i = 0; i < n->noutputs; i++) free(n->outputs[i].data);
    free(n);
    return 0;
}
