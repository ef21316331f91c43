package com.taltetia.common.task.ev;

//成就改变  对应需要重新拉取数据
public class AchievementChangedEvent {
}
