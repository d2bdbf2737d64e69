package com.evnelio.dtdcompiler;

import generated.ObjectFactory;

import java.io.File;
import java.io.FileNotFoundException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Sets up JAXB unmarshalling for a report configuration XML file
 */
public class ProcessReportConfig {


        /** Package where the schema derived classes reside */
        private String packageName = "generated";

        /** Name of the XML file we're currently accessing */
        private String xmlFileName  = null;
        private JAXBContext     jaxbContext; // generated package context
        private Unmarshaller   unmarshaller; // The JAXB implementation of unmarshalling
        private File                    file; // The XML file that we're unmarshalling
        private Object          reportConfig; // The unmarshalled configuration

        /*
         * Constructors
         */
        public ProcessReportConfig() {
        }
        public ProcessReportConfig(String xmlFile) {
                createReport(xmlFile);
        }
        public void setXMLFileName(String xmlFile) {
                xmlFileName = xmlFile;
        }
        public String getXMLFileName() {
                return xmlFileName;
        }
        public Object getReportConfig() {
                return reportConfig;
        }
        /*
         * Methods
         */
        private void createReport(String xmlFile) {
            xmlFileName = xmlFile;
            try {
                createContext();
                createUnmarshaller();
                createFile(xmlFile);
                unmarshalFile();
            } catch (JAXBException e) {
                System.out.println("There has been a problem either creating the context for package '" + packageName +
                                                   "', creating an unmarshaller for it, or unmarshalling the '" +
                                                        xmlFileName + "' file. Formally, the problem is a " + e);
            } catch (Exception e) {
                System.out.println("There has been a problem locating the '" +
                                    xmlFileName + "' file. Formally, the problem is a " + e);
            }
            return;
        }
        private void createContext() throws JAXBException {
            // Create our JAXB context for the package where the schema derived classes reside
            System.out.println("creating context");
            jaxbContext = JAXBContext.newInstance(packageName);
            System.out.println("context created "+jaxbContext);

            new ObjectFactory();
            return;
         }
        private void createUnmarshaller() throws JAXBException {
            unmarshaller = jaxbContext.createUnmarshaller();
        }
        private void createFile(String xmlFile) throws FileNotFoundException {
            // Locate the file
            file = new File(xmlFile);
            if (!file.exists()) {
                throw new FileNotFoundException();
            }
        }
        private void unmarshalFile() throws JAXBException {
            reportConfig = unmarshaller.unmarshal(file);
        }
        public static void main(String args[]) {
        }
}
