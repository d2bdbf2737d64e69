/*
 * Holds a report's ordering or grouping fields as a singly linked list headed by a root node,
 * which the no-argument constructor builds and which carries no field. append keeps the nodes in
 * ascending OrderbyGroupbyLevel order and counts each field on the nodes it passes. The array
 * getters walk from root.next and copy field names, database field names or numeric ids in list
 * order.
 */
package com.ZalleLio.gen;

public class OrderByInfo{
	public int RptId,SecId,ListId;
	public String FieldName;
	public String FieldId;
        public OrderByInfo next = null;
	public int numFields = 0;
    public String GroupingName = null;
        public FiledInfo fi;
	public boolean isRoot=false;
	public OrderByInfo(){
		isRoot=true;
	}
	public OrderByInfo(FiledInfo fi){
		this.RptId = fi.RepId;
		this.SecId = fi.SecId;
		this.ListId = fi.ListId;this.FieldName = fi.FieldName;
		this.FieldId = fi.ReturnValueId;
                this.fi = fi;
	}
	/**
	 * Searches from this node to the end of the chain; the root's null FieldName never matches.
	 */
	public boolean foundFieldName(String fn){
		if( (FieldName!=null) && FieldName.equals(fn) )
			return true;
		if(next==null)
			return false;
		else
			return next.foundFieldName(fn);
	}
    public int getNumFields(){return numFields;}
    private int countChain(){
        int n = 0;
        for (OrderByInfo o = this; o != null; o = o.next)
            n++;
        return n;
    }
    
        public void setGroupingName(String GroupName)
        {
        GroupingName = GroupName;
        }
        public String getGroupingName()
        {
        return GroupingName;
        } 
    /**
     * Equal levels go after the nodes already there. Example: appending levels 2 then 1 gives
     * root, 1, 2, because 1 < 2 inserts the new node ahead of the level-2 node.
     */
    public void append(FiledInfo fi){
        // Every node the call passes through is counted, so the root's count equals the total
        // number of appended fields. On the root, the array methods size their result from this count.
        numFields++;
        if (next == null){
                next = new OrderByInfo(fi);
                }
        else  if (fi.OrderbyGroupbyLevel< next.fi.OrderbyGroupbyLevel){ // fi goes in before next
            OrderByInfo temp  = next;
            next = new OrderByInfo(fi);
            next.next = temp;
        }else 
            next.append(fi);
    }
    
	/**
	 * On the root the array is sized by numFields and the walk starts at the first real node; an
	 * empty list yields a zero-length array.
	 */
	public String[] getGroupingFields(){
		String[] nam = new String[numFields];
		if(isRoot){
			if(next==null)
				return nam;
			return next.getGroupingFields(nam,0);
		}else{
			// A non-root node's numFields counts only later appends that passed it, so its array
			// is sized from the chain length, this node included.
			return getGroupingFields(new String[countChain()],0);
		}
	}
	public String[] getGroupingFields(String[] nam,int where){
		nam[where]=FieldName;
		if(next!=null)
			next.getGroupingFields(nam,where+1);
                System.out.println("OrderByInfo-->" + nam);
		return nam;
	}

	public String[] getFields(){
		String[] nam = new String[numFields];
		if(isRoot){
			if(next==null)
				return nam;
			return next.getFields(nam,0);
		}else{
			return getFields(new String[countChain()],0);
		}
	}
	public String[] getFields(String[] nam,int where){
		nam[where]=fi.getDerbyFieldName();
		if(next!=null)
			next.getFields(nam,where+1);
		return nam;
	}
	

	public int[] getFieldIds(){
                int[] nam = new int[numFields];
                if(isRoot){
                    if(next==null)
                            return nam;
                    return next.getFieldIds(nam,0);
                }else{
                    return getFieldIds(new int[countChain()],0);
                }			
		
	}
        public int[] getFieldIds(int[] nam,int where){
                // FieldId must hold an int's digits, otherwise parseInt throws
                // NumberFormatException.
                nam[where]=Integer.parseInt(FieldId);
                if(next!=null)
                        next.getFieldIds(nam,where+1);
                return nam;
        }
}
