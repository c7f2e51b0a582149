/*
 * Slices a fixed table of places for the picker: provinces() takes the first cell of each row,
 * cities(p) the text before ':' in each later cell, and districts(p, c) splits the text after ':'
 * on commas. City index c maps to row cell c + 1 because cell 0 holds the province.
 */
package cn.lorrenia.android.city;

/**
 * Provinces, their cities and the cities' districts offered by CityPicker. Each row is a province
 * followed by "city:district,district,...".
 */
final class CityData
{
	static final String[][] AREAS = {
		{ "北京市", "北京市:东城区,西城区,朝阳区,海淀区,丰台区,石景山区,通州区,昌平区,大兴区,顺义区" },
		{ "上海市", "上海市:黄浦区,徐汇区,长宁区,静安区,普陀区,虹口区,杨浦区,浦东新区,闵行区,宝山区,嘉定区,松江区" },
		{ "天津市", "天津市:和平区,河东区,河西区,南开区,河北区,红桥区,滨海新区" },
		{ "重庆市", "重庆市:渝中区,江北区,南岸区,九龙坡区,沙坪坝区,渝北区" },
		{ "浙江省", "杭州市:上城区,拱墅区,西湖区,滨江区,萧山区,余杭区", "宁波市:海曙区,江北区,鄞州区,北仑区",
				"温州市:鹿城区,龙湾区,瓯海区" },
		{ "江苏省", "南京市:玄武区,秦淮区,建邺区,鼓楼区,栖霞区,江宁区", "苏州市:姑苏区,吴中区,相城区,虎丘区,工业园区",
				"无锡市:梁溪区,滨湖区,新吴区" },
		{ "广东省", "广州市:越秀区,荔湾区,海珠区,天河区,白云区,番禺区", "深圳市:福田区,罗湖区,南山区,宝安区,龙岗区,龙华区",
				"佛山市:禅城区,南海区,顺德区" },
		{ "四川省", "成都市:锦江区,青羊区,金牛区,武侯区,成华区,高新区" },
		{ "湖北省", "武汉市:江岸区,江汉区,硚口区,汉阳区,武昌区,洪山区" },
		{ "山东省", "济南市:历下区,市中区,槐荫区,天桥区", "青岛市:市南区,市北区,李沧区,崂山区,黄岛区" },
	};

	private CityData()
	{
	}

	static String[] provinces()
	{
		String[] result = new String[AREAS.length];
		for (int i = 0; i < AREAS.length; i++)
			result[i] = AREAS[i][0];
		return result;
	}

	static String[] cities(int province)
	{
		String[] row = AREAS[province];
		// One less than the row length because cell 0 is the province; a row with only a province
		// gives an empty array.
		String[] result = new String[row.length - 1];
		for (int i = 1; i < row.length; i++)
			result[i - 1] = row[i].substring(0, row[i].indexOf(':'));
		return result;
	}

	static String[] districts(int province, int city)
	{
		String entry = AREAS[province][city + 1];
		return entry.substring(entry.indexOf(':') + 1).split(",");
	}
}
