/*
 * Runs NetworkBoundRepository.asFlow to completion with runBlocking for several canned Retrofit
 * responses. It checks the list of states the flow emits: Loading, then either Success with the
 * body or Error with a message.
 */
package com.bradevex.memer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

/** The rule under the API calls: loading first, then the body or an error message. */
public class NetworkBoundRepositoryTest {
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<Resource<String>> states(Supplier<Response<String>> fetch) throws InterruptedException {
        NetworkBoundRepository<String> repository = new NetworkBoundRepository<String>() {
            @Override
            protected Object fetchRemote(Continuation<? super Response<String>> continuation) {
                // Returns the response directly without suspending. An exception thrown by the
                // supplier leaves fetchRemote the way a failed call would.
                return fetch.get();
            }
        };
        return (List<Resource<String>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(repository.asFlow(), new ArrayList(), (Continuation) continuation));
    }

    private static String error(List<Resource<String>> states) {
        assertEquals(2, states.size());
        assertSame(Resource.Loading.INSTANCE, states.get(0));
        // Precondition: exactly two states, with Loading first; the cast fails if the second state
        // is not an Error.
        return ((Resource.Error) states.get(1)).getMessage();
    }

    @Test
    public void loadingThenBodyOrError() throws InterruptedException {
        List<Resource<String>> ok = states(() -> Response.success("memes"));
        assertEquals(2, ok.size());
        assertSame(Resource.Loading.INSTANCE, ok.get(0));
        assertEquals("memes", ((Resource.Success<String>) ok.get(1)).getData());

        // A 200 with a null body counts as an error. The message "OK" is the status text that
        // Retrofit's Response.success gives the raw response.
        assertEquals("OK", error(states(() -> Response.success(null))));
        // Response.error builds a raw response whose message is "Response.error()", and that
        // message is passed on.
        assertEquals("Response.error()", error(states(() -> Response.error(500, ResponseBody.create("", MediaType.get("text/plain"))))));
        // A thrown exception wrapping an IOException maps to the fixed network message.
        assertEquals("Network error! Can't get latest data.", error(states(() -> {
            throw new UncheckedIOException(new IOException("offline"));
        })));
    }
}
