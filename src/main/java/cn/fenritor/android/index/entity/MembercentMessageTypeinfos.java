package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentMessageTypeinfos implements Serializable {
}
