/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package com.ka.baselib.oss

class TextErrorException(message: String?) : RuntimeException(message)
