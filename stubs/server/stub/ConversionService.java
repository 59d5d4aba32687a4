package stub;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.util.Map;

/**
 * Stand-in for the traditional/simplified Chinese web service: converts sText with opencc4j and
 * answers with the converted text in a string element.
 */
class ConversionService extends Service {

	@Override
	String contentType() {
		return "text/xml";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		String text = orEmpty(query, "sText");
		String converted = path.equals("toSimplifiedChinese") ? ZhConverterUtil.toSimple(text)
				: ZhConverterUtil.toTraditional(text);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://webxml.com.cn/\">" + esc(converted)
				+ "</string>";
	}
}
