/*
 * Declares two same-type transforms: encryptParam for values of type IN and decryptData for values
 * of type OUT. Implementations may throw the listed Java security and cipher exceptions, such as
 * an unknown algorithm or padding, or an invalid key.
 */
package com.zenrifen.networks.interfaces

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface DataEncryptor<IN, OUT> {
    @Throws(
        IllegalAccessException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    fun encryptParam(param: IN): IN

    @Throws(
        IllegalAccessException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    fun decryptData(data: OUT): OUT
}
