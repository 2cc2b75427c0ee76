/*
 * Stand-in for the native library "encrypt" (libencrypt.so) that com.rallario.doodleutils.AESEncrypt
 * loads; the original cannot be had here. It really encrypts: AES-128 (CBC, PKCS#7 padding, the
 * system's OpenSSL libcrypto) with this stand-in's own fixed key, then Base64; decryption reverses
 * it. An empty input, or one that does not decrypt, gives an empty output.
 */
#include <jni.h>
#include <string.h>
#include <stdlib.h>
#include <openssl/evp.h>

static const unsigned char KEY[16] = "tapfrenzy-stand1";
static const unsigned char IV[16] = "tapfrenzy-iv-001";

static int crypt(int enc, const unsigned char *in, int len, unsigned char *out) {
	EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
	int n = 0, m = 0, ok = EVP_CipherInit_ex(ctx, EVP_aes_128_cbc(), NULL, KEY, IV, enc)
		&& EVP_CipherUpdate(ctx, out, &n, in, len) && EVP_CipherFinal_ex(ctx, out + n, &m);
	EVP_CIPHER_CTX_free(ctx);
	return ok ? n + m : -1;
}

JNIEXPORT jstring JNICALL Java_com_rallario_doodleutils_AESEncrypt_nativeEncryptString(JNIEnv *env, jclass cls, jstring input) {
	const char *s = (*env)->GetStringUTFChars(env, input, NULL);
	int len = strlen(s);
	jstring result;
	if (len == 0) {
		result = (*env)->NewStringUTF(env, "");
	} else {
		unsigned char *c = malloc(len + 16), *b = malloc((len + 16) / 3 * 4 + 8);
		EVP_EncodeBlock(b, c, crypt(1, (const unsigned char *) s, len, c));
		result = (*env)->NewStringUTF(env, (char *) b);
		free(c);
		free(b);
	}
	(*env)->ReleaseStringUTFChars(env, input, s);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_rallario_doodleutils_AESEncrypt_nativeDecryptString(JNIEnv *env, jclass cls, jstring input) {
	const char *s = (*env)->GetStringUTFChars(env, input, NULL);
	int len = strlen(s), n = -1;
	unsigned char *c = malloc(len + 4), *p = malloc(len + 4);
	int clen = len > 0 && len % 4 == 0 ? EVP_DecodeBlock(c, (const unsigned char *) s, len) : -1;
	if (clen > 0) {
		/* EVP_DecodeBlock counts the bytes that the '=' padding stands for */
		clen -= (s[len - 1] == '=') + (s[len - 2] == '=');
		n = crypt(0, c, clen, p);
	}
	p[n > 0 ? n : 0] = 0;
	jstring result = (*env)->NewStringUTF(env, (char *) p);
	free(c);
	free(p);
	(*env)->ReleaseStringUTFChars(env, input, s);
	return result;
}
