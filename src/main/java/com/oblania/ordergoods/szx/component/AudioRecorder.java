/*
 * Records microphone audio as 16-bit mono PCM at 44100 Hz and uploads it as a WAV file.
 * startRecording opens the recorder and starts a background thread that streams raw samples to a
 * .pcm file named after the target path. stopRecording clears the shared volatile isRecording
 * flag, waits for that thread and releases the recorder. It then wraps the PCM data in a WAV
 * header and deletes the .pcm file. uploadWavFile sends the file at outputFilePath and reports
 * through CallBack, so it should follow a completed stopRecording.
 */
package com.oblania.ordergoods.szx.component;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.smart.library.okhttp.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.manager.ToastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO; // 单声道
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Twice the device's minimum buffer for these settings, computed once. The same size is used
     * for the recorder and for each read chunk.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) * 2;

    private String outputFilePath;
    /**
     * Written on the caller's thread and read by the recording thread on every loop pass; volatile
     * makes the stop visible to that thread.
     */
    private volatile boolean isRecording;
    private AudioRecord audioRecord;
    private Thread recordingThread;
    private CallBack callBack;

    public AudioRecorder(CallBack callBack) {
        this.callBack = callBack;
    }

    public boolean startRecording() {
        // Each recording gets a fresh timestamped name. The .pcm temp name is derived from it by
        // replacing ".wav".
        outputFilePath = FileUtils.getCacheDir() + "recording_" + System.currentTimeMillis() + ".wav";

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);

        // If the recorder could not be initialised, it is released and false is returned.
        // isRecording stays false, so a later stopRecording does nothing.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return false;
        }

        audioRecord.startRecording();
        isRecording = true;

        recordingThread = new Thread(() -> writeAudioDataToFile(), "AudioRecorder Thread");
        recordingThread.start();

        return true;
    }

    public void stopRecording() {
        if (!isRecording) {
            return;
        }

        isRecording = false;

        if (recordingThread != null) {//录音线程读完当前一段后退出，再释放录音
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recordingThread = null;
        }

        // Runs only after the join above has returned, so the writer loop has stopped reading from
        // this recorder.
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        // If the conversion throws, for example because the writer thread could not open the .pcm
        // file, the exception is ignored and the delete below is skipped.
        try {
            convertPcmToWav(outputFilePath.replace(".wav", ".pcm"), outputFilePath);
            File pcmFile = new File(outputFilePath.replace(".wav", ".pcm"));
            pcmFile.delete();
        } catch (IOException e) {
        }
    }

    private void writeAudioDataToFile() {
        byte[] data = new byte[BUFFER_SIZE];
        String tempFileName = outputFilePath.replace(".wav", ".pcm");
        FileOutputStream fos = null;
        try {
            // If the temp file cannot be opened, the thread ends at once and nothing is written.
            fos = new FileOutputStream(tempFileName);
        } catch (IOException e) {
            return;
        }

        try (FileOutputStream outputStream = fos) {
            while (isRecording) {
                // Each read returns at most BUFFER_SIZE bytes. Zero or negative results (error
                // codes) write nothing, and the loop keeps polling until isRecording turns false.
                int bytesRead = audioRecord.read(data, 0, BUFFER_SIZE);
                if (bytesRead > 0) {
                    outputStream.write(data, 0, bytesRead);
                }
            }
        } catch (IOException e) {
        }
    }

    private void convertPcmToWav(String pcmFilePath, String wavFilePath) throws IOException {
        File pcmFile = new File(pcmFilePath);
        File wavFile = new File(wavFilePath);

        try (FileInputStream fis = new FileInputStream(pcmFile);
             FileOutputStream fos = new FileOutputStream(wavFile)) {

            // The header needs the data length up front, so it is taken from the finished .pcm
            // file. The file is complete because stopRecording joined the writer thread first.
            long totalAudioLen = pcmFile.length();

            // These values must match the recording settings: SAMPLE_RATE, one channel and 16 bits
            // per sample.
            writeWavHeader(fos, totalAudioLen, SAMPLE_RATE, 1, 16);

            byte[] buffer = new byte[4096];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
        }
    }

    private void writeWavHeader(FileOutputStream out, long totalAudioLen, int sampleRate, int channels, int bitRate) throws IOException {
        out.write("RIFF".getBytes());
        // The RIFF size counts everything after this field: the 36 remaining header bytes plus the
        // data. The whole file is therefore totalAudioLen + 44 bytes.
        out.write(intToBytes((int) (totalAudioLen + 36))); // Chunk size
        out.write("WAVE".getBytes());

        out.write("fmt ".getBytes());
        out.write(intToBytes(16)); // Subchunk1Size
        out.write(shortToBytes((short) 1)); // AudioFormat (PCM)
        out.write(shortToBytes((short) channels)); // NumChannels
        out.write(intToBytes(sampleRate)); // SampleRate
        // At 44100 Hz mono 16-bit this gives 44100 * 1 * 16 / 8 = 88200 bytes per second. The
        // block align below is 1 * 16 / 8 = 2 bytes per sample frame.
        out.write(intToBytes(sampleRate * channels * bitRate / 8)); // ByteRate
        out.write(shortToBytes((short) (channels * bitRate / 8))); // BlockAlign
        out.write(shortToBytes((short) bitRate)); // BitsPerSample

        out.write("data".getBytes());
        out.write(intToBytes((int) totalAudioLen));
    }

    private byte[] intToBytes(int value) {
        // WAV stores multi-byte fields little-endian, but ByteBuffer defaults to big-endian, hence
        // the explicit order.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private byte[] shortToBytes(short value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    public void uploadWavFile() {
        try {
            // Sends the file at outputFilePath under the name "file".
            OkHttpClientManager.postAsyn("https://api.ordershop.example/Ali/VedioToStr", new OkHttpClientManager.ResultCallback<ResponseVo<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    // onComplete runs on every outcome (error, failure code or success) before any
                    // result handling. onSuccess receives the data only when the response code is
                    // "1"; otherwise the server's message is shown as a toast.
                    callBack.onComplete();
                }

                @Override
                public void onResponse(final ResponseVo<String> response) {
                    callBack.onComplete();
                    if (response.getCode().equals("1")) {
                        callBack.onSuccess(response.getData());
                    } else {
                        ToastManager.show(response.getMsg());
                    }
                }
            }, new File(outputFilePath), "file");
        } catch (IOException e) {
            callBack.onComplete();
        }
    }

    /**
     * onComplete marks the end of an upload on every path. onSuccess carries the returned text and
     * comes after onComplete, but only on success.
     */
    public interface CallBack {
        void onSuccess(String value);
        void onComplete();
    }

}
