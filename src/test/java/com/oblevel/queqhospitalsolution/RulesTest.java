/*
 * Pins down rules that need no Android runtime. isValidParams accepts or rejects the
 * comma-separated key:value parameter string that comes with a login, and getParam and
 * getDefaultParam read values from it. ResponseChecker turns return codes into results or
 * exceptions. LoginActivity refuses a login on the same isValidParams rule checked here.
 */
package com.oblevel.queqhospitalsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.oblevel.queqhospitalsolution.data.model.ReturnResponse;

import org.junit.Test;

public class RulesTest {

    @Test
    public void isValidParamsAcceptsListedValuesAndUnknownKeys() {
        // Spaces around a comma are tolerated, and "AA A000" is one of the accepted queue formats.
        assertTrue(InputValidatorKt.isValidParams("queue_format:AA A000, read_qrcode:hardware,hide_keyinput:true,lang_code:th"));
        // Keys without a listed set of values, such as board_title, accept any value.
        assertTrue(InputValidatorKt.isValidParams("board_title:anything,sound:men"));
        // An empty string passes, so a login with no parameters is accepted.
        assertTrue(InputValidatorKt.isValidParams(""));
    }

    @Test
    public void isValidParamsRejectsAnUnlistedValueOfAListedKey() {
        // Each string holds at least one pair that makes the whole string fail.
        assertFalse(InputValidatorKt.isValidParams("queue_format:A000"));
        assertFalse(InputValidatorKt.isValidParams("read_qrcode:side"));
        assertFalse(InputValidatorKt.isValidParams("hide_keyinput:yes"));
        assertFalse(InputValidatorKt.isValidParams("queue_format:AAAA,lang_code:jp"));
        assertFalse(InputValidatorKt.isValidParams("read_qrcode:back,hide_keyinput"));
    }

    @Test
    public void getParamTakesTheExactKeyAndFallsBackToItsDefault() {
        // lang_code_x must not match lang_code, and spaces around key and value are trimmed, so "
        // lang_code : th " yields "th".
        String params = "lang_code_x:jp,lang_code : th , queue_format:AA A000";
        assertEquals("th", InputValidatorKt.getParam(params, "lang_code"));
        assertEquals("AA A000", InputValidatorKt.getParam(params, "queue_format"));
        assertEquals("disable", InputValidatorKt.getParam(params, "read_qrcode"));
        // A value with a second colon does not count as a match, so the key's default "false"
        // comes back.
        assertEquals("false", InputValidatorKt.getParam("hide_keyinput:a:b", "hide_keyinput"));
    }

    @Test
    public void getDefaultParamKnowsEachKeyAndGivesEmptyForOthers() {
        assertEquals("en", InputValidatorKt.getDefaultParam("lang_code"));
        assertEquals("AAA000", InputValidatorKt.getDefaultParam("queue_format"));
        assertEquals("#C2272F", InputValidatorKt.getDefaultParam("color_text_call_bg"));
        // A key with no known default gives the empty string rather than null.
        assertEquals("", InputValidatorKt.getDefaultParam("no_such_key"));
    }

    @Test
    public void responseCheckerPassesSuccessAndMapsEachFailureCode() throws Exception {
        ReturnResponse ok = new ReturnResponse("0000", "");
        // A "0000" response comes back as the very same object, which lets Flowable.map pass it
        // straight on.
        assertSame(ok, ResponseChecker.INSTANCE.checkResponse(ok));

        // Code 9001 gives TokenInvalidException with a fixed message and drops the server's text.
        // Code 1007 gives SessionConflictException, and any other failure code gives
        // ApiResultException; both carry the server's message.
        ApiErrors.TokenInvalidException token = assertThrows(ApiErrors.TokenInvalidException.class,
                () -> ResponseChecker.INSTANCE.checkResponse(new ReturnResponse("9001", "expired")));
        assertEquals("token invalid.", token.getMessage());
        assertEquals("in use", assertThrows(ApiErrors.SessionConflictException.class,
                () -> ResponseChecker.INSTANCE.checkResponse(new ReturnResponse("1007", "in use"))).getMessage());
        assertEquals("not found", assertThrows(ApiErrors.ApiResultException.class,
                () -> ResponseChecker.INSTANCE.checkResponse(new ReturnResponse("1001", "not found"))).getMessage());
    }
}
