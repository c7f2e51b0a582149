package cn.lorrenia.android;

/*package private*/ class Placeholder
{
}
