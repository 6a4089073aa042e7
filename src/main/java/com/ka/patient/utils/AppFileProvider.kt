/*
 * Declares an androidx FileProvider subclass that adds no behavior of its own.
 */
package com.ka.patient.utils

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider()
