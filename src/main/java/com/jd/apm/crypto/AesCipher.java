/*
 * Encrypts text or bytes with AES in CBC mode with PKCS7 padding. The key is the raw UTF-8 bytes
 * of a caller-supplied string, and the IV comes from a fixed 16-character string. encryptString
 * wraps encrypt and turns the ciphertext into a String through ByteCodec. encrypt first calls
 * initialize, which adds the Bouncy Castle provider the first time and records that in a static
 * flag.
 */
package com.jd.apm.crypto;

import androidx.annotation.NonNull;

import com.jd.jm.util.ByteCodec;

import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 加密工具类
 */
public class AesCipher {
	/**
	 * Set once the provider has been added, so later encrypt calls skip adding it again.
	 */
	private static boolean isInitialized = false;


	/**
	 * 加密String
	 * @param str 加密内容
	 * @param key 加密key
	 * @return aes加密后的String
	 */
	public static String encryptString(@NonNull String str, @NonNull String key) {
		// Stays null if any step throws, so callers get null instead of an exception, for example
		// when the key has the wrong byte length.
		String ret = null;
		try {
			// The plaintext becomes UTF-8 bytes and is encrypted. The ciphertext is encoded by
			// ByteCodec and then wrapped in a String using the platform default charset.
			ret = new String(ByteCodec.encode(encrypt(str.getBytes(StandardCharsets.UTF_8), key)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}


	/**
	 * 加密字节
	 * @param src 加密字节内容
	 * @param key key
	 * @return 加密字节
	 * @throws NoSuchPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidAlgorithmParameterException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws InvalidKeyException
	 * @throws InvalidParameterSpecException
	 */
	public static byte[] encrypt(byte[] src, String key) throws
			NoSuchPaddingException,
			NoSuchAlgorithmException,
			InvalidAlgorithmParameterException,
			IllegalBlockSizeException,
			BadPaddingException,
			InvalidKeyException,
			InvalidParameterSpecException {
		// Must run before Cipher.getInstance, so that the Bouncy Castle provider is registered
		// when the transformation is looked up.
		initialize();
		//加密类型
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		// The key's byte length selects the AES variant: a 16-character ASCII key gives 16 bytes
		// and AES-128. Lengths other than 16, 24 or 32 bytes make init throw InvalidKeyException.
		cipher.init(Cipher.ENCRYPT_MODE, createKey(key), createIv());
		// PKCS7 padding always adds 1 to 16 bytes, so a 5-byte input yields 16 bytes of ciphertext
		// and a 16-byte input yields 32.
		return cipher.doFinal(src);
	}

	/**
	 * 初始化加密环境。只需在第一次调用加密方法时初始化，然后在程序进程结束前可常驻内存。
	 */
	private static void initialize() {
		if (isInitialized) {
			return;
		}
		//加载bouncy castle的加密算法库
		Security.addProvider(new BouncyCastleProvider());
		isInitialized = true;
	}

	/**
	 * 构建算法参数，
	 * @return 算法参数
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidParameterSpecException
	 */
	private static AlgorithmParameters createIv() throws NoSuchAlgorithmException, InvalidParameterSpecException {
		AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
		//初始向量16字节
		final String ivPrarmeterSpec = "jmIVParamterSpec";
		byte[] salt = ivPrarmeterSpec.getBytes(StandardCharsets.UTF_8);
		// The IV is the 16 UTF-8 bytes of the constant above, which is exactly one AES block, the
		// size CBC requires.
		params.init(new IvParameterSpec(salt));
		return params;
	}

	/**
	 * 创建 key
	 * @param password key字符串
	 * @return SecretKeySpec
	 */
	private static SecretKeySpec createKey(String password) {
		byte[] data;
		// The string is not hashed or stretched, so multi-byte UTF-8 characters count more than
		// once toward the key length.
		data = password.getBytes(StandardCharsets.UTF_8);
		return new SecretKeySpec(data, "AES");
	}
}
