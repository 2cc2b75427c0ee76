/*
 * Static wrappers over native string encryption and decryption; the "encrypt" library loads when
 * the class initializes, so a missing library fails on first use.
 */
package com.rallario.doodleutils;

public class AESEncrypt {

	static { System.loadLibrary("encrypt"); }
	
	public AESEncrypt() {
		
	}
	
	public static String getDecryptBase64String(String input) {
		return nativeDecryptString(input);
	}
	
	public static String getEncryptedBase64String(String input) {
		return nativeEncryptString(input);
	}
	
	private final static native String nativeDecryptString(String input);
	private final static native String nativeEncryptString(String input);
}
