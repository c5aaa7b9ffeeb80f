/*
 * TaskHandler takes a different role depending on the int passed to its constructor, and each test
 * drives one group of roles. These are channel handler for deferred components, error consumer,
 * always-true predicate, pass-through transformer and profile-installer logger. The codec test
 * checks that Codecs.STANDARD round-trips method calls and turns error envelopes into exceptions.
 * ShadowLog and RxJavaPlugins capture what the handlers log or report.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Log;

import channel.Codecs;
import channel.MethodCall;
import errors.UnhandledErrorException;
import io.reactivex.plugins.RxJavaPlugins;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import rx.Stream;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TaskHandlerTest {

    final List<ByteBuffer> replies = new ArrayList<>();

    @Test
    public void deferredComponentCallsAnswerSuccess() {
        Messenger messenger = new Messenger();
        // Built with the messenger and 10, the handler answers installDeferredComponent with a
        // null success; a channel with no handler gets a null reply buffer.
        TaskHandler handler = new TaskHandler(messenger, 10);
        messenger.send("flutter/deferredcomponent", Codecs.STANDARD.encodeMethodCall(new MethodCall("installDeferredComponent", null)), replies::add);
        assertNull(Codecs.STANDARD.decodeEnvelope(replies.get(0)));
        messenger.send("flutter/other", Codecs.STANDARD.encodeMethodCall(new MethodCall("any", null)), replies::add);
        assertNull(replies.get(1));
        // A method it does not know gets no reply at all, so the reply callback must never run.
        handler.processBuffer(Codecs.STANDARD.encodeMethodCall(new MethodCall("any", 1)), reply -> fail("replied"));
    }

    @Test
    public void codecCarriesEachValueTypeAndErrors() {
        Map<Object, Object> arguments = new HashMap<>();
        // Covers null, both booleans, an int, a long too big for 32 bits and a 300-character
        // string.
        arguments.put("values", Arrays.asList(null, true, false, 7, 1L << 40, "x".repeat(300)));
        // An Integer key and a nested map check that non-string keys and nesting survive the round
        // trip.
        arguments.put(3, new HashMap<>(Map.of("key", "value")));
        MethodCall call = Codecs.STANDARD.decodeMethodCall(Codecs.STANDARD.encodeMethodCall(new MethodCall("call", arguments)));
        assertEquals("call", call.method);
        assertEquals(arguments, call.arguments);
        try {
            Codecs.STANDARD.decodeEnvelope(Codecs.STANDARD.encodeErrorEnvelope("code", "message", null));
            fail("no error");
        } catch (IllegalStateException e) {
            // The message joins code, message and details as "code: message details", with null
            // details printed as null.
            assertEquals("code: message null", e.getMessage());
        }
    }

    @Test
    public void consumerPredicateAndTransformer() {
        // Kind 16 swallows errors and names itself EmptyConsumer.
        TaskHandler empty = new TaskHandler(16);
        empty.accept(new IllegalStateException());
        assertEquals("EmptyConsumer", empty.toString());
        List<Throwable> errors = new ArrayList<>();
        // The global Rx error handler collects what kind 3 reports, and the reset in finally keeps
        // it from leaking into other tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            IllegalStateException error = new IllegalStateException();
            new TaskHandler(3).accept(error);
            // What reaches the Rx handler has an UnhandledErrorException as its cause, and that in
            // turn wraps the original error.
            assertSame(error, ((UnhandledErrorException) errors.get(0).getCause()).getCause());
        } finally {
            RxJavaPlugins.reset();
        }
        // Kind 3 also acts as a predicate that is true even for null, and as a transformer that
        // returns the same stream.
        assertTrue(new TaskHandler(3).test(null));
        Stream stream = new Stream(io.reactivex.Observable.empty());
        assertSame(stream, new TaskHandler(3).transform(stream));
    }

    @Test
    public void profileInstallerDiagnostics() {
        TaskHandler silent = new TaskHandler(12);
        // Kind 12 logs nothing under ProfileInstaller.
        silent.logDiagnostic();
        silent.logResultCode(1, null);
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty());
        TaskHandler handler = new TaskHandler(3);
        Exception cause = new Exception();
        handler.logDiagnostic();
        handler.logResultCode(1, null);
        // Codes 1 and 7 map to named results, with 7 logged at error level and its throwable
        // attached; code 9 logs an empty message.
        handler.logResultCode(7, cause);
        handler.logResultCode(9, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(0).msg);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(2).msg);
        assertSame(cause, logs.get(2).throwable);
        assertEquals("", logs.get(3).msg);
    }
}
