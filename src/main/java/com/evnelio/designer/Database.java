package com.evnelio.designer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * <p>
 * This is the database bean class
 * </p>
 * <p>
 * This class contains the attributes and setters and getters
 * for the database attributes.
 * </p>
 */

public class Database extends CommonObject implements Serializable {
    private String databaseId = null;

    private String displayName = null;

    private String description = null;

    private String databaseName = null;

    private String userName = null;

    private String password = null;

    private String confirmPassword = null;

    private String databaseType = null;

    private String serverName = null;

    private String dsnName = null;

    private List databaseTypes = null;

	private String choice;

    /**
     * This is the constructor for the database class.
     */
    public Database( ) {
        databaseTypes = new ArrayList( );

        databaseTypes.add( "Select" );
        databaseTypes.add( "MSACCESS" );
        databaseTypes.add( "SQLSERVER" );
        databaseTypes.add( "ORACLE" );
        databaseTypes.add( "MYSQL" );
        databaseTypes.add( "DB2" );
        databaseTypes.add( "EXCEL" );
        databaseTypes.add( "ODBC" );
    }

    /**
     * This is the setter method for the database id.
     * @param sId The value to be set to database id.
     */
    public void setDatabaseId( String sId ) {
        this.databaseId = sId;
    }

    /**
     * This is the getter method for the database id.
     * @return the database id value.
     */
    public String getDatabaseId( ) {
        return databaseId;
    }

    /**
     * This is the setter method for the database alias name.
     * @param dName The value to be set to database alias name.
     */
    public void setDisplayName( String dName ) {
        this.displayName = dName;
    }

    /**
     * This is the getter method for the database alias name.
     * @return the database alias name value.
     */
    public String getDisplayName( ) {
        return displayName;
    }

    /**
     * This is the setter method for the database description.
     * @param description The value to be set to database description.
     */
    public void setDescription( String description ) {
        this.description = description;
    }

    /**
     * This is the getter method for the database description.
     * @return the database description.
     */
    public String getDescription( ) {
        return description;
    }

    /**
     * This is the setter method for the database name.
     * @param dName The value to be set to database name.
     */
    public void setDatabaseName( String dName ) {
        this.databaseName = dName;
    }

    /**
     * This is the getter method for the database name.
     * @return the database name.
     */
    public String getDatabaseName( ) {
        return databaseName;
    }

    /**
     * This is the setter method for the database user name.
     * @param uName The value to be set to user name.
     */
    public void setUserName( String uName ) {
        this.userName = uName;
    }

    /**
     * This is the getter method for the user name.
     * @return the database user name.
     */
    public String getUserName( ) {
        return userName;
    }

    /**
     * This is the setter method for the database password.
     * @param pwd The value to be set to database password.
     */
    public void setPassword( String pwd ) {
        this.password = pwd;
    }

    /**
     * This is the getter method for the database password.
     * @return the database password.
     */
    public String getPassword( ) {
        return password;
    }

    /**
     * This is the setter method for the database confirm password.
     * @param cPwd The value to be set to database confirm password.
     */
    public void setConfirmPassword( String cPwd ) {
        this.confirmPassword = cPwd;
    }

    /**
     * This is the getter method for the confirm password.
     * @return the database confirm password.
     */
    public String getConfirmPassword( ) {
        return confirmPassword;
    }

    /**
     * This is the setter method for the database type.
     * @param dbType The value to be set to database type.
     */
    public void setDatabaseType( String dbType ) {
        this.databaseType = dbType;
    }

    /**
     * This is the getter method for the database type.
     * @return the database type.
     */
    public String getDatabaseType( ) {
        return databaseType;
    }

    /**
     * This is the setter method for the server name.
     * @param sName The value to be set to server name.
     */
    public void setServerName( String sName ) {
        this.serverName = sName;
    }

    /**
     * This is the getter method for the server name.
     * @return the server name.
     */
    public String getServerName( ) {
        return serverName;
    }

    /**
     * This is the setter method for the DSN name.
     * @param dName The value to be set to DSN name.
     */
    public void setDSNName( String dName ) {
        this.dsnName = dName;
    }

    /**
     * This is the getter method for the DSN name.
     * @return the DSN name.
     */
    public String getDSNName( ) {
        return dsnName;
    }

    /**
     * This is the getter method for the database types.
     * @return the database types.
     */
    public List getDatabaseTypes( ) {
        return databaseTypes;
    }

    /**
     * This is the setter method for the choice.
     * @param choice the choice to be set.
     */
    public void setChoice( String choice ) {
        this.choice = choice;
    }

    /**
     * This is the getter method for the choice.
     * @return the choice.
     */
    public String getChoice( ) {
        return choice;
    }

    /**
     * This method sets the attributes of this bean to the
     * initial null values.
     * @param mapping
     * @param request
     */
	public void reset( ActionMapping mapping, HttpServletRequest request ) {
        this.databaseId = null;
        this.displayName = null;
        this.userName = null;
        this.password = null;
        this.confirmPassword = null;
        this.serverName = null;
        this.databaseType = null;
        this.dsnName = null;
    }

	/**
     * This method validates the form fields for empty values.
     * @param mapping
     * @param request
     * @return errors encountered against the values of the fields.
     */
	public ActionErrors validate( ActionMapping mapping, HttpServletRequest request ) {
        ActionErrors errors = super.validate(mapping, request);
        if ( errors == null ) {
            errors = new ActionErrors(  );
        }

        if ( getDisplayName( ).equals( "" ) ) {
            errors.add( "errors.database.displayname",
            			new ActionMessage( "errors.database.displayname" ) );
        } else if( getUserName( ).equals( "" ) ) {
        	errors.add( "errors.database.username",
        			new ActionMessage( "errors.database.username" ) );
        } else if( !getPassword( ).equals( getConfirmPassword( ) ) ) {
            errors.add( "errors.database.passwordnotequaltoconfirmpassword",
            	new ActionMessage( "errors.database.passwordnotequaltoconfirmpassword" ) );
        }

        if( "Database".equals( getChoice( ) ) ) {
	        if( getDatabaseName( ).equals( "" ) ) {
	        	errors.add( "errors.database.databasename",
	        			new ActionMessage( "errors.database.databasename" ) );
	        } else if( getDatabaseType( ).equals( "Select" ) ) {
	        	errors.add( "errors.database.databasetype",
	        			new ActionMessage( "errors.database.databasetype" ) );
	        } else if( getServerName( ).equals( "" ) ) {
	            errors.add( "errors.database.servername",
	            		new ActionMessage( "errors.database.servername" ) );
	        }
        }

        return errors;
      }
}
