package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class OrderDetailsTicketHolders implements Serializable {
}
