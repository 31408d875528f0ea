/*
 * Language choices: fifteen named languages plus AUTO, as plain constants without codes.
 */
package com.common.rootbaselibrary.global;

// 语言设置
public enum LanguageSet {
    ZH,
    EN,
    RUSSIA,
    GERMAN,
    POLISH,
    SPANISH,
    PORTUGUESE,
    ARABIC,
    FRENCH,
    KOREAN,
    DUTCH,
    CZECH,
    JAPANESE,
    ITALIAN,
    ZH_TW,
    AUTO
}
