package com.zenrifen.public_impl

import com.zenrifen.core.extension.decryptResponse
import com.zenrifen.core.extension.encryptRequest
import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.interfaces.DataEncryptor

/**
 * Encrypts the @Encrypt fields of a request and decrypts the @Decrypt fields of a response, in
 * place, with the keys of the current key exchange.
 */
class FormsDataEncryptor<IN : Any, OUT : Any>(private val ktcAppConfigs: EncryptionHelper) : DataEncryptor<IN, OUT> {

    override fun encryptParam(param: IN): IN = param.also { ktcAppConfigs.encryptRequest(it) }

    override fun decryptData(data: OUT): OUT = data.also { ktcAppConfigs.decryptResponse(it) }
}
