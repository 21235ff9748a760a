/*
 * Displays planar YUV video frames on a GLTextureView by uploading the Y, U and V planes as three
 * single-channel textures and converting them to RGB in a fragment shader drawn over a full-screen
 * quad. Frames arrive through the public setFrameData, are handed to a background HandlerThread,
 * and are stored there under the object's lock; onDrawFrame, holding the same lock, uploads and
 * draws them on the GL thread. GL objects are built once in onSurfaceCreated, which also sets
 * isReady; frames are only stored after that. createBitmapFromVideoFrame runs on the same handler
 * thread and turns the latest planes into a Bitmap for onCaptured.
 */
package com.belvirex.jp2p.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import com.belvirex.jp2p.bean.RtcVideoFrame
import com.belvirex.jp2p.gles.GLTextureView
import com.belvirex.jp2p.gles.GLThread
import com.belvirex.jp2p.gles.GLViewRenderer
import com.belvirex.jp2p.utils.createFloatBuffer
import com.belvirex.jp2p.utils.createIntBuffer

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Registers itself as the view's renderer on construction, so GL callbacks start as soon as the
 * view's surface exists.
 */
class Yuv2RgbTextureRender(private val surfaceView: GLTextureView) : GLViewRenderer {
    /**
     * Receives each captured Bitmap; it is invoked on the "rtc thread" handler thread, not the
     * main thread.
     */
    internal var onCaptured:((Bitmap)->Unit)? = null
    companion object {
        /**
         * Passes each vertex position and texture coordinate through unchanged; input locations 0
         * and 1 match the attribute indices set in useVaoVboAndEbo.
         */
        private val VERTEX_SHADER = "#version 300 es\n" +
                "            layout(location = 0) in vec4 a_Position;\n" +
                "            layout(location = 1) in vec2 aTexture;\n" +
                "            out vec2 vTexture;\n" +
                "            void main()\n" +
                "            {\n" +
                "                // 矩阵与向量相乘得到最终的位置\n" +
                "                gl_Position = a_Position;\n" +
                "                vTexture = aTexture;\n" +
                "            \n" +
                "            }\n" +
                "    "

        /**
         * Each plane is a luminance texture, so its value is read from the red channel; U and V
         * have 0.5 subtracted so they centre on zero before the linear mix into RGB.
         */
        private val FRAGMENT_SHADER = "#version 300 es\n" +
                "        precision mediump float;\n" +
                "        out vec4 FragColor;\n" +
                "        in vec2 vTexture;\n" +
                "        uniform sampler2D textureY;\n" +
                "        uniform sampler2D textureU;\n" +
                "        uniform sampler2D textureV;\n" +
                "        void main() {\n" +
                "            //采样到的yuv向量数据  \n" +
                "             float y,u,v;\n" +
                "            //yuv转化得到的rgb向量数据\n" +
                "            vec3 rgb;\n" +
                "            //分别取yuv各个分量的采样纹理\n" +
                "            y = texture(textureY, vTexture).r;\n" +
                "            u = texture(textureU, vTexture).r - 0.5;\n" +
                "            v = texture(textureV, vTexture).r - 0.5;\n" +
                "            //yuv转化为rgb， https://en.wikipedia.org/wiki/YUV\n" +
                "            //rgb.r = y + 1.402 * v;\n" +
                "            //rgb.g = y - 0.34414 * u - 0.71414 * v;\n" +
                "            //rgb.b = y + 1.772 * u;\n" +
                "            rgb.r = y + 1.5748 * v;\n" +
                "            rgb.g = y - 0.187324 * u - 0.468124 * v;\n" +
                "            rgb.b = y + 1.8556 * u;\n" +
                "            FragColor = vec4(rgb, 1.0);\n" +
                "        \n" +
                "        }\n" +
                "    "
        private val U_MATRIX = "u_Matrix" // 变换矩阵

        /**
         * Five floats per vertex, x y z then u v (stride 20 bytes, texture offset 12 bytes). For
         * example, the top-right corner (1, 1) samples (1, 0), so the first uploaded row of each
         * plane appears at the top of the screen.
         */
        private val POINT_RECT_DATA2 = floatArrayOf(
            1.0f, 1.0f, 0.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 1.0f,
            -1.0f, -1.0f, 0.0f, 0.0f, 1.0f,
            -1.0f, 1.0f, 0.0f, 0.0f, 0.0f
        )

        //PTC(xyz) 坐标元素的位置信息; TTC(uv) 纹理元素的二位坐标
        private val indeices = intArrayOf(
            0, 1, 3,
            1, 2, 3
        )

        private var UnitMatrix =
            floatArrayOf(
            1f,0f,0f,0f,
            0f,1f,0f,0f,
            0f,0f,1f,0f,
            0f,0f,0f,1f)

        val TAG by lazy { Yuv2RgbTextureRender::class.simpleName }
        /**
         * Message code used to route incoming frames through the handler.
         */
        const val RECEIVED_FRAME = 90001
    }

    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0
    private var com_rtc_program: Int = 0
    /**
     * Frame width and height in pixels; the chroma planes are expected to be w/2 by h/2.
     */
    private var w: Int = 0
    private var h: Int = 0
    /**
     * Texture names for the Y, U and V planes, matched by index to texture units 0, 1 and 2.
     */
    private val textures = IntArray(3)
    /**
     * These wrap the caller's arrays and are swapped only under the object's lock.
     */
    private var bufferY: ByteBuffer? = null
    private var bufferU: ByteBuffer? = null
    private var bufferV: ByteBuffer? = null

    private var com_rtc_VBO = IntArray(2)
    private var com_rtc_EBO = IntArray(1)
    private var com_rtc_VAO = IntArray(2)

    /**
     * Must be started before handler is first used, because the handler needs its looper; init
     * starts it.
     */
    private val handlerThread: HandlerThread by lazy {
        HandlerThread("rtc thread")
    }

    private val handler : Handler by lazy {
        Handler(handlerThread.looper,callBack)
    }

    /**
     * Runs on the handler thread and checks the object's type before unpacking it, so any other
     * obj is ignored. Returning false also lets the Handler's own handleMessage run.
     */
    private val callBack : Handler.Callback by lazy {
        Handler.Callback {
            when(it.what){
                RECEIVED_FRAME ->{
                    val frame = it.obj
                    if (frame is RtcVideoFrame) {
                        setFrameData(
                            frame.picture_width,
                            frame.picture_height,
                            frame.data_y,
                            frame.data_u,
                            frame.data_v,
                            frame.timestamp
                        )
                    }
                }
            }
            false
        }
    }

    /**
     * RENDERMODE_WHEN_DIRTY means a frame is drawn only when setFrameData calls requestRender.
     */
    init {
        // render only when requestRender() is called
        surfaceView.setRenderMode(GLThread.RENDERMODE_WHEN_DIRTY)
        surfaceView.setRenderer(this@Yuv2RgbTextureRender)
        //读取线程工作
        handlerThread.start()
    }

    /**
     * Returns 0 on failure to create or compile, deleting the failed shader; otherwise returns the
     * shader name.
     */
    private fun compileShader(shaderType: Int, shaderCode: String): Int {
        val shader = GLES30.glCreateShader(shaderType)
        if (shader == 0) {
            Log.d(TAG, " 创建失败")
            return 0;
        }
        GLES30.glShaderSource(shader, shaderCode)
        GLES30.glCompileShader(shader)
        val status = intArrayOf(GLES30.GL_TRUE)
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, status, 0)
        Log.d(TAG, " compileShader: ${status[0]}")
        if (status[0] == GLES30.GL_FALSE) {
            Log.d(TAG, " 编译失败: ${GLES30.glGetShaderInfoLog(shader)}")
            GLES30.glDeleteShader(shader);
            return 0
        }
        return shader
    }

    /**
     * Returns 0 if the program cannot be created or fails to link.
     */
    private fun linkProgram(vertexShader: Int, fragmentShader: Int): Int {
        val program = GLES30.glCreateProgram()
        if (program == 0) {
            Log.d(TAG, " 创建OpenGL程序对象失败")
            return 0
        }
        GLES30.glAttachShader(program, vertexShader)
        GLES30.glAttachShader(program, fragmentShader)
        GLES30.glLinkProgram(program)
        val status = intArrayOf(1)
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, status, 0)
        Log.d(TAG, " linkProgram: ${status[0]}")
        if (status[0] == GLES30.GL_FALSE) {
            GLES30.glDeleteProgram(program)
            Log.d(TAG, " 编译失败")
            return 0
        }
        return program
    }

    /**
     * Deleting the shaders right after linking only flags them, since they stay attached to the
     * program. The program is made current here, and onSurfaceCreated relies on that to set its
     * sampler uniforms.
     */
    private fun makeProgram(vertex: String, fragment: String): Int {
        val vShader = compileShader(GLES30.GL_VERTEX_SHADER, vertex)
        val fShader = compileShader(GLES30.GL_FRAGMENT_SHADER, fragment)
        com_rtc_program = linkProgram(vShader, fShader)
        GLES30.glDeleteShader(vShader)
        GLES30.glDeleteShader(fShader)
        GLES30.glUseProgram(com_rtc_program)
        return com_rtc_program
    }

    /**
     * Records the attribute layout and the index buffer in one VAO, so onDrawFrame only needs to
     * bind that VAO. The vertex buffer holds 20 floats (80 bytes), and the index buffer holds 6
     * ints (24 bytes).
     */
    private fun useVaoVboAndEbo(){
        val pointData2 = createFloatBuffer(POINT_RECT_DATA2)
        val drawIndices = createIntBuffer(indeices)
        GLES30.glGenVertexArrays(1, com_rtc_VAO, 0)
        GLES30.glGenBuffers(1, com_rtc_VBO, 0)

        GLES30.glBindVertexArray(com_rtc_VAO[0])
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, com_rtc_VBO[0])
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, pointData2.capacity() * 4, pointData2, GLES30.GL_STATIC_DRAW)
        //EBO
        GLES30.glGenBuffers(1, com_rtc_EBO, 0)
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, com_rtc_EBO[0])
        GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, drawIndices.capacity() * 4, drawIndices, GLES30.GL_STATIC_DRAW)

        GLES30.glVertexAttribPointer(0, 3, GLES30.GL_FLOAT, false, 20, 0)
        GLES30.glEnableVertexAttribArray(0)
        pointData2.position(3)
        GLES30.glVertexAttribPointer(1, 2, GLES30.GL_FLOAT, false, 20, 12)
        GLES30.glEnableVertexAttribArray(1)

        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
        // The VAO is unbound before the element buffer because unbinding GL_ELEMENT_ARRAY_BUFFER
        // while the VAO is bound would remove the index buffer from it.
        GLES30.glBindVertexArray(0)
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, 0)
    }

    /**
     * Posted to the handler thread, so it never overlaps frame storage there. Any missing plane is
     * read as zeros. Example: for 640x480 the buffer holds 307200 Y bytes followed by 76800 V/U
     * pairs, 460800 bytes in total.
     */
    fun createBitmapFromVideoFrame() {
        handler.post {
            val videoW = w
            val videoH = h
            if (videoW > 0 && videoH > 0) {
                // NV21: Y plane followed by interleaved V/U
                val yuvData = ByteArray(videoW * videoH * 3 / 2)
                //Y
                for (
                    i in 0 until videoW*videoH
                ){
                    yuvData[i] = bufferY?.get(i) ?: 0
                }
                val yyLenght = w*h
                // NV21 interleaves chroma with V first, so each pair takes V[i] and then U[i] from
                // the separate planes.
                for(i in 0 until w*h/4 ){
                    //V
                    yuvData[yyLenght+i*2] = bufferV?.get(i) ?: 0
                    //U
                    yuvData[yyLenght+i*2+1] = bufferU?.get(i) ?: 0
                }
                val image = YuvImage(yuvData, ImageFormat.NV21, w, h, null)
                val out = ByteArrayOutputStream()
                // The frame is JPEG-encoded at quality 100 and decoded again, because YuvImage can
                // only produce compressed output; decodeByteArray may return null, and then no
                // callback is made.
                image.compressToJpeg(Rect(0, 0, w, h), 100, out)

                val imageData = out.toByteArray()
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options)

                bitmap?.let { onCaptured?.invoke(bitmap) }
            }
        }
    }

    /**
     * Holds the same lock as the private setFrameData, so w, h and the three buffers cannot change
     * during an upload.
     */
    @Synchronized
    override fun onDrawFrame() {
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)
        //在读取数据前, 当宽高或YUV数据为0时, 印证视频图像为无色(纯黑色)的状态
        if (bufferY == null || bufferU == null || bufferV == null || w==0 || h == 0) {
            //flash black
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0])
            GLES30.glActiveTexture(GLES30.GL_TEXTURE1)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[1])
            GLES30.glActiveTexture(GLES30.GL_TEXTURE2)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[2])
            return
        }

        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0])
        // An alignment of 1 is needed because row widths such as w/2 need not be multiples of 4.
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ALIGNMENT, 1)
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, w, h, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, bufferY)
        GLES30.glActiveTexture(GLES30.GL_TEXTURE1)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[1])
        // The chroma planes are quarter-size; for 640x480 each is 320x240, or 76800 bytes.
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, w / 2, h / 2, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, bufferU)
        GLES30.glActiveTexture(GLES30.GL_TEXTURE2)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[2])
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, w / 2, h / 2, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, bufferV)

        GLES30.glBindVertexArray(com_rtc_VAO[0])
        // Uses the six indices held in the EBO recorded in the VAO, starting at byte offset 0.
        GLES30.glDrawElements(GLES30.GL_TRIANGLE_STRIP, 6, GLES30.GL_UNSIGNED_INT, 0)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        // The viewport spans the whole surface, so the quad stretches the video to the surface
        // whatever its aspect ratio.
        GLES30.glViewport(0, 0, width, height)
        surfaceHeight = height
        surfaceWidth = width
    }

    override fun onSurfaceCreated() {
        //compile Shader
        makeProgram(VERTEX_SHADER, FRAGMENT_SHADER)

        // Binds the samplers to texture units 0, 1 and 2, matching GL_TEXTURE0 to GL_TEXTURE2 in
        // onDrawFrame. This must come after glUseProgram in makeProgram.
        GLES30.glUniform1i(GLES30.glGetUniformLocation(com_rtc_program, "textureY"), 0)
        GLES30.glUniform1i(GLES30.glGetUniformLocation(com_rtc_program, "textureU"), 1)
        GLES30.glUniform1i(GLES30.glGetUniformLocation(com_rtc_program, "textureV"), 2)

        GLES30.glGenTextures(3, textures, 0)
        for (i in 0..2) {
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[i])
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE)
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE)
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR)
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR)
            //create a empty pixel data for YUV
            val pixels = ByteArray(16) { 0 }
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, 4, 4, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, ByteBuffer.wrap(pixels))
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0)
        }

        useVaoVboAndEbo()
        // From here on, setFrameData stores incoming planes; before this, frames only update w and
        // h.
        isReady = true

        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT or GLES30.GL_DEPTH_BUFFER_BIT)
        Log.d(TAG, "Default texture color set to black")
    }

    private var isReady: Boolean = false
    /**
     * A null frame is ignored. The frame is passed by reference to the handler thread, so its
     * arrays should not be changed before they are processed.
     */
    fun setFrameData(frame: RtcVideoFrame?) {
        frame ?: return

        val msg = handler.obtainMessage(RECEIVED_FRAME)
        msg.obj = frame
        handler.sendMessage(msg)
    }

    /**
     * Rejects non-positive sizes. The arrays are wrapped without copying, so the textures read the
     * caller's data directly; clear() resets only position and limit, not the contents. The
     * timestamp argument is not read.
     */
    @Synchronized
    private fun setFrameData(
        pictureWidth: Int, pictureHeight: Int, dataY: ByteArray,
        dataU: ByteArray, dataV: ByteArray, timestamp: Int
    ) {
        if (pictureWidth <= 0 || pictureHeight <= 0) {
            Log.e(TAG, "Invalid width or height: width=$pictureWidth, height=$pictureHeight")
            return
        }

        w = pictureWidth
        h = pictureHeight

        bufferY?.clear()
        bufferU?.clear()
        bufferV?.clear()

        if (isReady) {
            bufferY = ByteBuffer.wrap(dataY)
            bufferU = ByteBuffer.wrap(dataU)
            bufferV = ByteBuffer.wrap(dataV)
            surfaceView.requestRender()
        }
    }



}
