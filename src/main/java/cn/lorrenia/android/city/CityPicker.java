/*
 * Keeps three NumberPickers in step over the CityData table. The province and city wheels report
 * changes to onValueChange, which refills only the wheels after the one turned: a province change
 * reloads the cities at entry 0 and then their districts, a city change reloads the districts. The
 * getters read the shown text at each wheel's value, and setPlace drives the same refill path when
 * turning wheels from code.
 */
package cn.lorrenia.android.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.lorrenia.android.LayoutIds;
import cn.lorrenia.android.ResourceIds;

/**
 * Three wheels, province, city and district; turning one refills the wheels after it.
 */
public class CityPicker extends LinearLayout implements NumberPicker.OnValueChangeListener
{
	private NumberPicker provincePicker;
	private NumberPicker cityPicker;
	private NumberPicker counyPicker;

	public CityPicker(Context context)
	{
		super(context);
		init(context);
	}

	public CityPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		LayoutInflater.from(context).inflate(LayoutIds.city_picker, this, true);
		provincePicker = (NumberPicker) findViewById(ResourceIds.province);
		cityPicker = (NumberPicker) findViewById(ResourceIds.city);
		counyPicker = (NumberPicker) findViewById(ResourceIds.couny);
		// Provinces are filled once here; later only the city and district wheels are refilled.
		fill(provincePicker, CityData.provinces());
		provincePicker.setOnValueChangedListener(this);
		cityPicker.setOnValueChangedListener(this);
		refillCities(0);
	}

	private static void fill(NumberPicker picker, String[] values)
	{
		// Clearing the names first means a larger max value is never paired with the old, shorter
		// array of names.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		picker.setValue(0);
		picker.setWrapSelectorWheel(false);
	}

	private void refillCities(int city)
	{
		fill(cityPicker, CityData.cities(provincePicker.getValue()));
		// Districts are read after the city is set, so they belong to the entry given; that entry
		// is 0 after a province change.
		cityPicker.setValue(city);
		fill(counyPicker, CityData.districts(provincePicker.getValue(), cityPicker.getValue()));
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal)
	{
		// setValue called from code does not reach this listener, so setPlace refills through
		// refillCities itself.
		if (picker == provincePicker)
			refillCities(0);
		else if (picker == cityPicker)
			fill(counyPicker, CityData.districts(provincePicker.getValue(), newVal));
	}

	/**
	 * Turns the wheels to the given names; a name not offered leaves that wheel and the ones after
	 * it at their first entry.
	 */
	public void setPlace(String province, String city, String district)
	{
		int p = indexOf(CityData.provinces(), province);
		if (p < 0)
			return;
		provincePicker.setValue(p);
		int c = indexOf(CityData.cities(p), city);
		// An unknown city still reloads the city wheel with the new province's cities, left at
		// entry 0.
		refillCities(Math.max(c, 0));
		if (c < 0)
			return;
		int d = indexOf(CityData.districts(p, c), district);
		if (d >= 0)
			counyPicker.setValue(d);
	}

	private static int indexOf(String[] values, String value)
	{
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(value))
				return i;
		return -1;
	}

	public String getProvince()
	{
		return provincePicker.getDisplayedValues()[provincePicker.getValue()];
	}

	public String getCity()
	{
		return cityPicker.getDisplayedValues()[cityPicker.getValue()];
	}

	public String getCouny()
	{
		return counyPicker.getDisplayedValues()[counyPicker.getValue()];
	}

	/**
	 * The place as one text; a city that is its own province is named once.
	 */
	public String getCity_string()
	{
		String province = getProvince();
		String city = getCity();
		// When the province and city carry the same name, the result is that name once followed by
		// the district.
		return (province.equals(city) ? province : province + city) + getCouny();
	}
}
