package com.zenrifen.core.extension

import com.zenrifen.core.util.EncryptionHelper
import com.zenrifen.networks.model.Decrypt
import com.zenrifen.networks.model.Encrypt
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Encrypts, in place, every String field of [request] marked @Encrypt. A marked field that holds a
 * model or a list is walked the same way. Nulls are left as they are.
 */
fun EncryptionHelper.encryptRequest(request: Any) {
    transformFields(request, Encrypt::class.java) { encrypt(it) }
}

/**
 * Decrypts, in place, every String field of [response] marked @Decrypt, walking marked models and
 * lists.
 */
fun EncryptionHelper.decryptResponse(response: Any) {
    transformFields(response, Decrypt::class.java) { decrypt(it) }
}

fun EncryptionHelper.encryptFields(request: Any) = encryptRequest(request)

fun EncryptionHelper.decryptFields(response: Any) = decryptResponse(response)

fun EncryptionHelper.encrypt(request: Any) = encryptRequest(request)

fun EncryptionHelper.decrypt(response: Any) = decryptResponse(response)

@JvmName("encryptFieldsOf")
fun encryptFields(helper: EncryptionHelper, request: Any) = helper.encryptRequest(request)

@JvmName("decryptFieldsOf")
fun decryptFields(helper: EncryptionHelper, response: Any) = helper.decryptResponse(response)

@JvmName("encryptRequestOf")
fun encryptRequest(helper: EncryptionHelper, request: Any) = helper.encryptRequest(request)

@JvmName("decryptResponseOf")
fun decryptResponse(helper: EncryptionHelper, response: Any) = helper.decryptResponse(response)

/**
 * The response-side pass over a received model: its @Decrypt fields are decrypted in place.
 */
fun encryptResponse(helper: EncryptionHelper, response: Any) = helper.decryptResponse(response)

private fun transformFields(target: Any?, marker: Class<out Annotation>, transform: (String) -> String) {
    when (target) {
        null, is String -> return
        is Iterable<*> -> target.forEach { transformFields(it, marker, transform) }
        is Array<*> -> target.forEach { transformFields(it, marker, transform) }
        else -> {
            var type: Class<*>? = target.javaClass
            while (type != null && type != Any::class.java) {
                type.declaredFields
                    .filter { it.isAnnotationPresent(marker) && !Modifier.isStatic(it.modifiers) }
                    .forEach { field -> transformField(target, field, marker, transform) }
                type = type.superclass
            }
        }
    }
}

private fun transformField(target: Any, field: Field, marker: Class<out Annotation>, transform: (String) -> String) {
    field.isAccessible = true
    when (val value = field.get(target)) {
        null -> Unit
        is String -> field.set(target, transform(value))
        else -> transformFields(value, marker, transform)
    }
}
