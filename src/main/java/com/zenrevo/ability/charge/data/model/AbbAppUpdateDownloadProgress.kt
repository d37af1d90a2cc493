/*
 * Holds download progress as a Float, with a File that may be null.
 */
package com.zenrevo.ability.charge.data.model

import java.io.File

data class AbbAppUpdateDownloadProgress(val progress: Float, val file: File?)
