package com.eg.zero.tools

import com.eg.zero.beans.Global

/** The config as stored, or the embedded default: getGlobal() under the name most callers use. */
val global: Global? get() = getGlobal()
