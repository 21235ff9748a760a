/*
 * Converts between ints and byte arrays in both byte orders and builds native-order direct buffers
 * from float and int arrays. It also frames user commands as a flag byte, big-endian command and
 * length fields, then the payload. packageUserCmdData writes fields with toByteArrayBig, and
 * unpackUserCmdData reads the command back with to4IntBig, so both sides agree on big-endian
 * order.
 */
package com.belvirex.jp2p.utils

import com.belvirex.androidmysdk.util.LogUtils
import com.belvirex.androidmysdk.util.toHexString
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

const val BYTES_PER_FLOAT = 4

const val BYTES_PER_INT = 4


/**
 * Allocates a direct buffer in native byte order and copies the array in, then rewinds to position
 * 0 so a reader starts at the first element rather than at the end where put left it.
 */
fun createFloatBuffer(array: FloatArray): FloatBuffer {
    val floatBuffer = ByteBuffer.allocateDirect(array.size * BYTES_PER_FLOAT)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
    floatBuffer.put(array)
    floatBuffer.position(0)
    return floatBuffer
}


/**
 * Works the same way as createFloatBuffer, for ints at four bytes each.
 */
fun createIntBuffer(array: IntArray): IntBuffer {
    val intBuffer = ByteBuffer.allocateDirect(array.size * BYTES_PER_INT)
        .order(ByteOrder.nativeOrder())
        .asIntBuffer()
    intBuffer.put(array)
    intBuffer.position(0)
    return intBuffer
}

/**
 * Non-group layout: flag 0, cmd at 1..4, length at 5..8, payload from 9. Group layout: flag 1,
 * bytes 1..8 left zero, cmd at 9..12, length at 13..16, payload from 17. Example: cmd 5
 * with a 3-byte non-group payload gives 00 00000005 00000003 followed by the payload, 12 bytes in
 * all.
 */
fun packageUserCmdData(cmd:Int,data:ByteArray,isGroup:Boolean = false):ByteArray{
    val result:ByteArray
    if(isGroup){
        // A group frame adds 8 bytes to the 9-byte header, giving 17; a 3-byte group payload makes
        // a 20-byte frame.
        result = ByteArray(9+data.size+8)
        result[0] = 1
    }else{
        result = ByteArray(9+data.size)
        result[0] = 0
    }
    if(isGroup){
        System.arraycopy(cmd.toByteArrayBig(),0,result,9,4)
    }else{
        System.arraycopy(cmd.toByteArrayBig(),0,result,1,4)
    }
    if(isGroup){
        System.arraycopy(data.size.toByteArrayBig(),0,result,13,4)
    }else{
        System.arraycopy(data.size.toByteArrayBig(),0,result,5,4)
    }
    if(isGroup){
        System.arraycopy(data,0,result,17,data.size)
    }else{
        System.arraycopy(data,0,result,9,data.size)
    }
    LogUtils.i("JaRTC", result.toHexString(spaceControl = true))
    return result
}

/**
 * Returns cmd 0 and an empty array when input is empty or shorter than its header. The payload
 * is every byte after the header; the stored length field is not read.
 */
fun unpackUserCmdData(data:ByteArray,dataLen:Int):Pair<Int,ByteArray>{
    if(data.isEmpty()){
        return Pair(0,ByteArray(0))
    }
    // Any first byte other than 1 is read as the non-group layout.
    val isGroup = data[0] == 1.toByte()
    val headerSize = if(isGroup) 17 else 9
    if(data.size < headerSize){
        return Pair(0,ByteArray(0))
    }
    val target:ByteArray = if(isGroup){
        ByteArray(4).apply {
            System.arraycopy(data,9,this,0,this.size)
        }
    }else{
        ByteArray(4).apply {
            System.arraycopy(data,1,this,0,this.size)
        }
    }
    val cmd:Int  = target.to4IntBig()
    val buffer:ByteArray = if(isGroup){
        // The payload length is the total minus the 17-byte header (1 flag, 8 reserved, 4 cmd, 4
        // length), so a 20-byte group frame yields 3 bytes.
        ByteArray(data.size - 1 - 8 - 4 - 4).apply {
            System.arraycopy(data,17,this,0,this.size)
        }
    }else{
        ByteArray(data.size - 1 - 4 - 4).apply {
            System.arraycopy(data,9,this,0,this.size)
        }
    }
    return Pair(cmd,buffer)
}

/**
 * 将int转为低字节在前，高字节在后的byte数组
 */
fun Int.toByteArrayLittle(): ByteArray {
    // Example: 0x01020304 gives the bytes 04 03 02 01.
    val b = ByteArray(4)
    b[0] = (this and 0xff).toByte()
    b[1] = (this shr 8 and 0xff).toByte()
    b[2] = (this shr 16 and 0xff).toByte()
    b[3] = (this shr 24 and 0xff).toByte()
    return b
}

/**
 * 将int转为高字节在前，低字节在后的byte数组
 */
fun Int.toByteArrayBig(): ByteArray {
    val b = ByteArray(4)
    // toByte keeps only the low 8 bits of each shift, so 0x01020304 gives 01 02 03 04 and -1 gives
    // FF FF FF FF.
    b[0] = (this ushr 24).toByte()
    b[1] = (this ushr 16).toByte()
    b[2] = (this ushr 8).toByte()
    b[3] = this.toByte()
    return b
}

/**
 * 将byte数组中的元素按照索引j开始的四位（一个int的字节长度）
 * 倒序转为int
 */
fun ByteArray.toIntBig(j: Int): Int {
    var value: Int
    // Each byte is masked with 0xFF before shifting so a negative byte does not sign-extend into
    // the higher bits; bytes j to j+3 must exist or indexing throws.
    value = this[j + 3].toInt() and 0xFF or
            (this[j + 2].toInt() and 0xFF shl 8) or
            (this[j + 1].toInt() and 0xFF shl 16) or
            (this[j].toInt() and 0xFF shl 24)
    return value
}

fun ByteArray.toIntLittle(j:Int):Int{
    var value:Int
    // Reads the four bytes from j with the lowest first, so 04 03 02 01 at j gives 0x01020304.
    value = this[j].toInt() and 0xFF or
            (this[j + 1].toInt() and 0xFF shl 8) or
            (this[j + 2].toInt() and 0xFF shl 16) or
            (this[j + 3].toInt() and 0xFF shl 24)
    return value
}

fun ByteArray.to4IntLittle(): Int {
    var value = 0
    value = this[0].toInt() and 0xFF or
            (this[1].toInt() and 0xFF shl 8) or
            (this[2].toInt() and 0xFF shl 16) or
            (this[3].toInt() and 0xFF shl 24)
    return value
}

/**
 * Reads a 1-, 2- or 4-byte big-endian value, and any other size returns 0; for example, 01 02
 * gives 258.
 */
fun ByteArray.to4IntBig():Int{
    var res = 0
    when (this.size) {
        1 -> {
            res = this[0].toInt() and 0xFF
        }
        2 -> {
            res = ((this[0].toInt() and 0xFF) shl 8 or
                    (this[1].toInt() and 0xFF))
        }
        4 -> {
            res = (((this[0].toInt() and 0xFF) shl 24) or
                    ((this[1].toInt() and 0xFF) shl 16) or
                    ((this[2].toInt() and 0xFF) shl 8) or
                    (this[3].toInt() and 0xFF))
        }

    }

    return res
}
