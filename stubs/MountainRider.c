/* Stand-in for the native game engine libMountainRider (not available here). It paints a background
 * and a rider square into the game's bitmap, moves the rider on key presses and plays a tone whose
 * pitch follows the rider's height, all through the host calls of com.google.l. */
#include <jni.h>
#include <math.h>

#define SIZE 16
#define STEP 8
#define SAMPLES 1024
#define RATE 22050
#define SKY ((jint) 0xFF4A90D9)
#define RIDER ((jint) 0xFFF5C400)

static jobject buffer;
static int width, height, riderX, riderY;
static double phase;

static void paint(JNIEnv *env, int x, int y, jint color) {
    jint pixels[SIZE * SIZE];
    for (int i = 0; i < SIZE * SIZE; i++) pixels[i] = color;
    jintArray array = (*env)->NewIntArray(env, SIZE * SIZE);
    (*env)->SetIntArrayRegion(env, array, 0, SIZE * SIZE, pixels);
    jmethodID setPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, buffer), "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, buffer, setPixels, array, 0, SIZE, x, y, SIZE, SIZE);
    (*env)->DeleteLocalRef(env, array);
}

static void show(JNIEnv *env, jclass l, int x1, int y1, int x2, int y2) {
    (*env)->CallStaticVoidMethod(env, l, (*env)->GetStaticMethodID(env, l, "f", "(IIII)V"), x1, y1, x2, y2);
}

static int clamp(int value, int max) {
    return value < 0 ? 0 : value > max ? max : value;
}

JNIEXPORT jint JNICALL Java_com_google_l_i(JNIEnv *env, jclass l, jint w, jint h, jint unused, jobject bitmap, jobject assets) {
    if (buffer) (*env)->DeleteGlobalRef(env, buffer);
    buffer = (*env)->NewGlobalRef(env, bitmap);
    width = w;
    height = h;
    riderX = (w - SIZE) / 2;
    riderY = (h - SIZE) / 2;
    jmethodID erase = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, buffer), "eraseColor", "(I)V");
    (*env)->CallVoidMethod(env, buffer, erase, SKY);
    paint(env, riderX, riderY, RIDER);
    show(env, l, 0, 0, w, h);
    return (*env)->CallStaticIntMethod(env, l, (*env)->GetStaticMethodID(env, l, "o", "(IIII)I"), RATE, 1, 16, 4096);
}

/* Type 4 is a key event and action 16 a key going down; any other event leaves the rider still. */
JNIEXPORT jint JNICALL Java_com_google_l_m(JNIEnv *env, jclass l, jint type, jint keyCode, jint action) {
    int x = riderX, y = riderY;
    if (!buffer || type != 4 || action != 16) return 0;
    switch (keyCode) {
    case 1: x -= STEP; break;
    case 2: x += STEP; break;
    case 14: y -= STEP; break;
    case 15: y += STEP; break;
    case 32: y -= 2 * STEP; break;
    default: return 0;
    }
    x = clamp(x, width - SIZE);
    y = clamp(y, height - SIZE);
    if (x == riderX && y == riderY) return 0;
    paint(env, riderX, riderY, SKY);
    paint(env, x, y, RIDER);
    show(env, l, fmin(x, riderX), fmin(y, riderY), fmax(x, riderX) + SIZE, fmax(y, riderY) + SIZE);
    riderX = x;
    riderY = y;
    return 1;
}

/* The next block of a sine tone, from 220 Hz at the bottom of the buffer to 880 Hz at the top. */
JNIEXPORT void JNICALL Java_com_google_l_f(JNIEnv *env, jclass l) {
    jshort samples[SAMPLES];
    double pitch = 220.0 + 660.0 * (height - SIZE - riderY) / (height > SIZE ? height - SIZE : 1);
    for (int i = 0; i < SAMPLES; i++) {
        samples[i] = (jshort) (8000 * sin(phase));
        phase = fmod(phase + 2 * M_PI * pitch / RATE, 2 * M_PI);
    }
    jshortArray array = (*env)->NewShortArray(env, SAMPLES);
    (*env)->SetShortArrayRegion(env, array, 0, SAMPLES, samples);
    (*env)->CallStaticIntMethod(env, l, (*env)->GetStaticMethodID(env, l, "p", "([SI)I"), array, SAMPLES);
    (*env)->DeleteLocalRef(env, array);
}
