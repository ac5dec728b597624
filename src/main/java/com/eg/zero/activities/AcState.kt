package com.eg.zero.activities

/*
 * What the screens hand on to each other: the connection's begin and end time (ms), the last
 * download speed, and whether a dialog is showing on the home screen.
 */
private var beginTime = 0L
private var overTime = 0L
private var inSp = ""
private var showDialog = false

fun setBeginTime(time: Long) { beginTime = time }
fun getBeginTime() = beginTime
fun setOverTime(time: Long) { overTime = time }
fun getOverTime() = overTime
fun setInSp(speed: String) { inSp = speed }
fun getInSp() = inSp
fun setShowDialog(shown: Boolean) { showDialog = shown }
fun isShowDialog() = showDialog
