/*
 * Robolectric tests fix three helper behaviours. T2EE JSON replies are read by field and row.
 * Number parsing falls back to a default rather than throwing. Security names become pinyin
 * initials.
 */
package com.syvitix.tdxUtil;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that screens rely on: T2EE replies, safe number parsing, pinyin initials.
 */
@RunWith(RobolectricTestRunner.class)
public class TdxUtilTest
{
	@Test
	public void t2eeReplyReadsByFieldAndRow()
	{
		// The rows have different keys, so the field list holds three entries. A field a row
		// lacks, or that no row has, reads as an empty string.
		tdxT2EEReuslt result = tdxJsonJx.ProecessT2EEResult(
				"{\"ErrorCode\":0,\"Data\":[{\"F140\":\"600000\",\"F141\":\"浦发银行\",\"F546\":\"0.8\"},"
						+ "{\"F140\":\"000001\",\"F141\":\"平安银行\"}]}");
		assertEquals(0, result.mErrorCode);
		assertEquals(2, result.mReturnNum);
		assertEquals("600000", result.GetReturnItem("F140"));
		assertEquals("平安银行", result.GetReturnItem("F141", 1));
		assertEquals("", result.GetReturnItem("F546", 1));
		assertEquals("", result.GetReturnItem("F999", 0));
		assertEquals(3, result.mFieldContList.size());

		// An ErrorCode without Data still gives a result, while non-JSON text or null gives null.
		assertEquals(-1, tdxJsonJx.ProecessT2EEResult("{\"ErrorCode\":-1}").mErrorCode);
		assertNull(tdxJsonJx.ProecessT2EEResult("not json"));
		assertNull(tdxJsonJx.ProecessT2EEResult(null));
	}

	@Test
	public void numbersParseWithDefaults()
	{
		// Decimal text gives the whole 1500 and spaces are trimmed. Unparsable text gives 0, and
		// null gives the passed default.
		assertEquals(1500, tdxTransfersDataTypeUtil.GetParseInt("1500.00"));
		assertEquals(12, tdxTransfersDataTypeUtil.GetParseInt(" 12 "));
		assertEquals(0, tdxTransfersDataTypeUtil.GetParseInt("abc"));
		assertEquals(7, tdxTransfersDataTypeUtil.GetParseInt(null, 7));
		assertEquals(2.755, tdxTransfersDataTypeUtil.GetParseDouble("2.755"), 1e-9);
		assertEquals(0f, tdxTransfersDataTypeUtil.GetParseFloat(""), 0f);
	}

	@Test
	public void pinyinInitialsOfSecurityNames()
	{
		// 长 and 重 both give C here, the * is dropped, and the full-width Ａ gives A.
		assertEquals("PFYH", tdxGpInfoToPing.getPinYinHeadChar("浦发银行"));
		assertEquals("CJDL", tdxGpInfoToPing.getPinYinHeadChar("长江电力"));
		assertEquals("CQPJ", tdxGpInfoToPing.getPinYinHeadChar("重庆啤酒"));
		assertEquals("HXCZ", tdxGpInfoToPing.getPinYinHeadChar("华夏成长"));
		assertEquals("STZT", tdxGpInfoToPing.getPinYinHeadChar("*ST中天"));
		assertEquals("WKA", tdxGpInfoToPing.getPinYinHeadChar("万科Ａ"));
		assertEquals("", tdxGpInfoToPing.getPinYinHeadChar(null));
	}
}
