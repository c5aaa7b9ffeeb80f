/*
 * Serves many roles in one class, with kind choosing each one. As a Factory, kind 0 yields SdkInfo
 * for the running SDK level, kind 1 a ScanModule on the default scheduler, and any other kind an
 * AdapterWrapper around the default Bluetooth adapter. The messenger constructor registers a
 * channel handler only for kind 10. Kind 12 silences profile-installer logging. Kind 16 is a
 * consumer that does nothing, while other consumers report errors through ErrorHooks. The
 * predicate, transformer and method-call handler behave the same for every kind.
 */
package scan;

import ble.AdapterWrapper;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.util.Log;

import channel.Codecs;
import channel.MessageDecoder;
import channel.MessageHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;
import errors.UnhandledErrorException;
import factory.Factory;
import fn.Consumer;
import fn.Predicate;
import internal.Channel;
import internal.DispatchAdapter;
import messaging.Messenger;
import messaging.Reply;
import plugins.ErrorHooks;
import profile.DiagnosticsListener;
import io.reactivex.Scheduler;
import rx.Source;
import rx.Stream;
import rx.Transformer;
import schedulers.SchedulerHolder;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Serves several small callbacks and providers; {@link #kind} selects the behaviour.
 */
public final class TaskHandler implements Factory, Transformer, MessageHandler, MethodCallHandler, DiagnosticsListener, Consumer, Predicate {

    public final int kind;

    public TaskHandler(int kind) {
        this.kind = kind;
    }

    public TaskHandler(Messenger binaryMessenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                // Only kind 10 does work in this constructor, and other kinds just store their
                // kind.
                DispatchAdapter handler = new DispatchAdapter(22, this);
                Channel channel = new Channel(binaryMessenger, "flutter/deferredcomponent", Codecs.STANDARD, 13);
                channel.setHandler(handler);
                Channel.instance().getClass();
                new HashMap();
                break;
        }
    }

    private void handle(Object value) {
    }

    private void reset() {
    }

    private void report(int code, Object value) {
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 16:
                break;
            default:
                // Values reaching this consumer must be Throwables, or the cast throws
                // ClassCastException.
                ErrorHooks.onError(new UnhandledErrorException((Throwable) value));
                break;
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return new SdkInfo(Build.VERSION.SDK_INT);
            case 1:
                Scheduler scheduler = SchedulerHolder.defaultScheduler;
                // The default scheduler is checked through ErrorHooks before the new module stores
                // it.
                ErrorHooks.checkNotNull(scheduler);
                return new ScanModule(scheduler);
            default:
                // getDefaultAdapter returns null when the device has no Bluetooth, and the wrapper
                // is built regardless.
                return new AdapterWrapper(BluetoothAdapter.getDefaultAdapter());
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 16:
                // Kind 16 names itself EmptyConsumer, matching its accept, which does nothing.
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean test(Object value) {
        // Accepts every value, whatever the kind.
        return true;
    }

    @Override
    public void logDiagnostic() {
        switch (this.kind) {
            // Kind 12 drops diagnostics, and every other kind logs one fixed debug message.
            case 12:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public void processBuffer(ByteBuffer byteBuffer, Reply reply) {
        MessageDecoder decoder = MessageDecoder.INSTANCE;
        decoder.getClass();
        MessageDecoder.decode(byteBuffer);
    }

    @Override
    public void logResultCode(int code, Object value) {
        switch (this.kind) {
            case 12:
                break;
            default:
                // Codes without a name, such as 9, leave str empty, so an empty message is logged
                // at debug level.
                String str = "";
                switch (code) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                }
                // Failure codes are logged as errors together with their cause.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", str);
                    break;
                } else {
                    // The value is cast to Throwable, so codes 6, 7 and 8 must come with a
                    // Throwable or null.
                    Log.e("ProfileInstaller", str, (Throwable) value);
                    break;
                }
        }
    }

    @Override
    public Source transform(Stream stream) {
        // Returns the stream unchanged for every kind.
        return stream;
    }

    /**
     * Every kind answers with success(null).
     */
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (this.kind) {
            case 9:
                result.success(null);
                break;
            default:
                result.success(null);
                break;
        }
    }
}
