/*
 * Extracts table names and aliases from the last FROM clause of an SQL query as a flat list
 * alternating table and alias; main prints this for a sample query.
 */
package com.ZalleLio.gen;

import java.util.ArrayList;

public final class TableName {
    public static void main(String[] args) {


String ss = "SELECT A.TRANPORTEDBY,C.FR_SLNO,A.LRNO AS GRNO,A.LRDT AS  GRDT,A.PARTYNAME AS PARTYNAME,A.LOCNAME AS TOLOC,A.FREIGHTPER  AS FREIGHTRATE,A.PACKING AS ITEM, A.BILLNO AS TRANSPBILLNO,A.FREIGHTAMT/A.FREIGHTPER  AS BOOKEDQTY,C.RCVD_QTY AS RCVDQTY,(A.FREIGHTAMT/A.FREIGHTPER)-C.RCVD_QTY  AS SHORTQTY,B.SHORTAGE_ALLOW_QTY  aS SHORTALLOW_QTY,(A.FREIGHTAMT/A.FREIGHTPER)-C.RCVD_QTY-B.SHORTAGE_ALLOW_QTY  AS SHORTCHARGEQTY,A.FREIGHTAMT AS FREIGHTAMT,  ((A.FREIGHTAMT/A.FREIGHTPER)-C.RCVD_QTY-B.SHORTAGE_ALLOW_QTY)*B.SHORTAGE_RATE AS COST_OF_SHORTAGE, A.FREIGHTAMT-((A.FREIGHTAMT/A.FREIGHTPER)-C.RCVD_QTY-B.SHORTAGE_ALLOW_QTY)*B.SHORTAGE_RATE  AS NETAMOUNT,B.SHORTAGE_RATE AS SHORTAGERATE,B.LR_CHARGES AS LRCHARGES   FROM SALES_BILL A,TRANSPORTER B,PARTYDETAILS C  WHERE A.TRANPORTEDBY=B.TRANSPORTER AND C.GR_NO=A.LRNO  ";
System.out.println(getTableNames(ss));
    }


    /**
     * The FROM list ends at the earliest GROUP BY, ORDER BY, WHERE, USING or COMPUTE after the
     * last " FROM ", or at the query's end. Each comma item adds its first word and then the rest
     * as alias, or the name twice when it has no space: "SALES_BILL A,TRANSPORTER B" gives
     * [SALES_BILL, A, TRANSPORTER, B], and "T1" gives [T1, T1].
     */
    public static ArrayList getTableNames(String dbQuery) {
        String[] clause = {
                "GROUP BY", "ORDER BY", "WHERE", "USING", "COMPUTE"};
        ArrayList tabName = new ArrayList();
        String tmp="";
        // Upper-casing lets the keyword searches match any case; the returned names are upper case
        // too.
        dbQuery=dbQuery.toUpperCase();
        System.out.println("dbQuery== "+dbQuery);
        int pos=Integer.MAX_VALUE;
        int from=dbQuery.lastIndexOf(" FROM ");

        for (int i = 0; i < clause.length; i++) {
            if (pos>dbQuery.indexOf(clause[i], from) && dbQuery.indexOf(clause[i], from)>0)
                pos=dbQuery.indexOf(clause[i], from);
        }
        if (pos>0 && pos<Integer.MAX_VALUE)
            dbQuery=dbQuery.substring(dbQuery.lastIndexOf(" FROM ")+5,pos).trim();
        else
            dbQuery=dbQuery.substring(dbQuery.lastIndexOf(" FROM ")+5).trim();

        int p=0;
        // The added comma closes the last item like the others and sits at the end, so i reaches
        // the length and the loop stops.
        dbQuery = dbQuery + ',';
        int i=0,j=0;
        while (i < dbQuery.length()) {
            i = dbQuery.indexOf(',', i);
            if(i>0){
                tmp=dbQuery.substring(p,i).trim();
                if(tmp.indexOf(' ')!=-1) {
                    tabName.add(tmp.substring(0,tmp.indexOf(' ')));
                    tabName.add(tmp.substring(tmp.indexOf(' ')+1).trim());
                } else{
                    tabName.add(tmp);
                    tabName.add(tmp);
                }
            }
            i=dbQuery.indexOf(',',i)+1;
            p=i;
        }
        return tabName;
    }
}
